import java.io.OutputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.GameCanvas;

final class DebugCanvas extends GameCanvas implements Runnable {
    private static int backgroundColor = 0xFFFFFF;
    private static int foregroundColor = 0xFFFFFF;

    private static volatile boolean running;
    static Display display;
    static String[] strings = new String[256];

    private static String label = "";
    private static OutputStream output;

    static int[] lengths = new int[8];
    static c cachedEntry;

    private static int baseIndex = -1;
    private static String[] paintNames = new String[8];
    private static int offset = 0;
    static volatile String sessionId = "";
    static volatile int sequence = 0;
    private static int[] indexMap = new int[256];
    private static String[] rootNames;
    private static String[] classNames;
    private static String[] breakpoints;
    private static c lastCommand = null;
    private static int breakpointIndex = 0;
    private static String threadName;
    private static int pendingCount = 0;
    private static boolean eventsRequested = false;
    private static int firstSequence = -1;
    private static boolean stepping = false;

    // Builds the request text for the given command, or null when nothing is to be sent.
    private static String Code(c command) {
        Object unused = null;
        if (command != null) {
            int type = command.Code;
            // Cleared on every call; only types 2 and 6 record the command afterwards.
            lastCommand = null;
            // Type 1 opens a session: it resets sequence to 0, so this request is numbered 0, and
            // it clears the stepping flag.
            if (type == 1) {
                sequence = 0;
                stepping = false;
                return strings[(100)]
                        + strings[(102)] + sequence++
                        + strings[(104)] + command.Code_4[0].substring(1)
                        + strings[(105)] + threadName
                        + strings[(106)] + command.Code_4[1]
                        + strings[(103)];
            }
            // Every request past type 1 needs a session; without one, nothing is built and no
            // state changes.
            if (sessionId == null || sessionId.length() <= 0) {
                return null;
            }
            // Type 36 does not return here; it queues its own request and then falls through to
            // the remaining checks, ending with null.
            if (type == 36) {
                Code(36, Code(new StringBuffer().append(0).append('|').append(command.Code_4[1]).append('|').append(command.Code_4[1].substring(1)).append('|').append(command.Code_4[0].substring(1)).append('|')
                        .append(command.Code_4[0].substring(1)).toString(),false), 0, 5);
                breakpoints[breakpointIndex++] = command.Code_4[0].substring(1);
                breakpoints[breakpointIndex++] = command.Code_4[1].substring(1);
                // Two slots are written per breakpoint, so the index stays even and wraps at 128
                // to overwrite the oldest pair; a 129th slot is never used.
                breakpointIndex %= 128;
            }
            if (type == 37) {
                for (int i = 0; i < 128; i += 2) {
                    // Matches on the second entry of the pair; the first entry marks the slot as
                    // used.
                    if (breakpoints[i] != null && breakpoints[i + 1].equals(command.Code_4[1])) {
                        breakpoints[i] = null;
                        breakpoints[i + 1] = null;
                        break;
                    }
                }
            }
            if (type == 2000) {
                return strings[(100)]
                        + strings[(109)] + sequence++
                        + strings[(101)] + sessionId
                        + strings[(110)];
            }
            if (type == 2001) {
                String request;
                int index = (request = strings[(100)]
                        + strings[(107)] + sequence++
                        + strings[(101)] + sessionId
                        + strings[(108)]).indexOf(
                        strings[(181)]);
                // Splices the selected paint name into the template, keeping three characters
                // after the marker and dropping the next three; this needs baseIndex - offset to
                // fall inside paintNames.
                return request.substring(0, index + 3)
                        + paintNames[baseIndex - offset]
                        + request.substring(index + 6);
            }
            if (type == 2004) {
                return strings[(100)]
                        + strings[(116)] + sequence++
                        + strings[(101)] + sessionId;
            }
            if (type == 7) {
                String request = strings[(100)]
                        + strings[(111)] + sequence++
                        + strings[(101)] + sessionId
                        + strings[(112)];
                // The class filter is added only when the parameter is non-negative; it is mapped
                // through indexMap before classNames is read.
                if (Code_11(command, 2) >= 0) {
                    request += strings[(114)]
                            + size(classNames[indexMap[Code_11(command, 2)]])
                            + ')'
                            + ',';
                }
                if (command.Code_4[1].length() > 0) {
                    request += strings[(115)]
                            + size(command.Code_4[1])
                            + ')'
                            + ',';
                }
                // Drops the trailing separator, a comma when a filter was appended, and closes the
                // list with ')'.
                return request.substring(0, request.length() - 1) + ')';
            }
            if (type == 4) {
                return strings[(100)]
                        + strings[(118)] + sequence++
                        + strings[(101)] + sessionId;
            }
            if (type == 2) {
                lastCommand = command;
                // The session was checked above, so in practice this returns the request and never
                // null.
                return (sessionId == null || sessionId.compareTo("") == 0) ? null : strings[(100)]
                        + strings[(117)] + sequence++
                        + strings[(101)] + sessionId;
            }
            if (type == 5) {
                String request;
                // A null lookup ends this path: stepping is set, a 2004 request is queued and
                // nothing is returned for this command.
                if ((request = gc_3(Code_11(command, 2))) == null) {
                    stepping = true;
                    Code(2004, "");
                    return null;
                    
                }
                // The follow-up type depends on the stepping flag, so a stepping run queues 2006
                // where a normal run queues 2007.
                if(!stepping){
                    Code(2007, request + '|' + 1);
                }
                else{
                    Code(2006, request + '|' + 1);
                }
                if(firstSequence < 0){
                    // Only the first reply of a stepping run sets this: the sequence number the
                    // last pending request will carry, e.g. sequence 10 with 3 pending gives 12.
                    firstSequence = sequence + pendingCount - 1;
                }
                // When the last pending request is issued, a 2005 request and then a 2006 request
                // for the first root name are queued after it.
                if (--pendingCount == 0) {
                	Code(2005, "");
                    Code(2006, rootNames[0]);
                }
                return strings[(100)]
                        + strings[(119)] + sequence++
                        + strings[(101)] + sessionId
                        + ' '
                        + strings[(120)] + '='
                        + strings[(169)] + request
                        + strings[(121)] + 'T';
            }
            if (type == 6) {
                lastCommand = command;
                String request;
                String result;
                // Parameter 1 is read as flags: values of 4 and above take this branch and bit 0
                // picks 'T' or 'F'.
                if (Code_11(command, 1) >> 2 != 0) {
                    request = strings[(100)]
                            + strings[(128)] + sequence++
                            + strings[(101)] + sessionId
                            + strings[(104)] + command.Code_4[0].substring(1)
                            + strings[(129)];
                    if ((Code_11(command, 1) & 1) == 0) {
                        result = request + ( 'T') + strings[(130)];
                    } else {
                        result = request + ( 'F');
                    }
                    return result;
                }
                // Values 2 and 3 land here, and bit 0 selects template 125 or 126.
                if (Code_11(command, 1) >> 1 != 0) {
                    return strings[(100)]
                            + strings[(124)] + sequence++
                            + strings[(101)] + sessionId
                            + strings[(125 + (Code_11(command, 1) & 1))]
                            + command.Code_4[0].substring(1)
                            + strings[(127)];
                }
                int index = Code_11(command, 2);
                // For values 0 and 1 the target index comes from parameter 2, except that value 1
                // looks it up by name instead.
                if (Code_11(command, 1) != 0) {
                    index = Code_18(command.Code_4[0].substring(1)).StackMap;
                }
                if (Code_11(command, 1) == 0) {
                    return strings[(100)]
                            + strings[(119)] + sequence++
                            + strings[(101)] + sessionId
                            + ' '
                            + strings[(120)] + '='
                            + strings[(169)]
                            + gc_3(index)
                            + " AN=((,wv:"
                            + command.Code_4[0].substring(1)
                            + "))"
                            + strings[(121)] + 'F';
                }
                return strings[(100)]
                        + strings[(119)]
                        + sequence++
                        + strings[(101)]
                        + sessionId
                        + ' '
                        + strings[(120)] + '='
                        + strings[(169)]
                        + gc_3(index)
                        + " RN=((,wv:"
                        + command.Code_4[0].substring(1)
                        + "))"
                        + strings[(121)] + 'F';
            }
            if (type == 38) {
                String name = open(command.Code_4[1]);
                return strings[(100)]
                        + strings[(131)] + sequence++
                        + strings[(101)] + sessionId
                        + ' '
                        + strings[(132)] + '='
                        + strings[(169)]
                        + rootNames[0]
                        + strings[(133)]
                        + strings[(134)]
                        + name + ' '
                        + strings[(135)] + '='
                        + size(command.Code_4[2]).replace('\u00a6', '|');
            }
            if (type == 2002) {
                // Event reporting is requested once, before the first 2002 or 2009 request.
                if (!eventsRequested) {
                    Code(4, "");
                    eventsRequested = true;
                }
                // This request uses the caller's sequence text from Code_4[0] and does not advance
                // sequence.
                return strings[(100)]
                        + strings[(136)] + command.Code_4[0]
                        + strings[(101)] + sessionId
                        + strings[(137)]
                        + '(' + command.Code_4[1] + ','
                        + size(command.Code_4[2]) + ')';
            }
            if (type == 2005) {
                return strings[(100)]
                        + strings[(140)] + sequence++
                        + strings[(101)] + sessionId;
            }
            if(type == 2006){
                // StackMap 2 selects the variant with a '=' argument.
                if(command.StackMap == 2){
                    return strings[(100)]
                         + strings[(141)] + sequence++
                         + strings[(101)] + sessionId
                         + ' '
                         + strings[(120)] + '='
                         + strings[(169)] + command.Code_4[0]
                         + strings[(130)];
                }
                else return strings[(100)]
                        + strings[(141)] + sequence++
                        + strings[(101)] + sessionId
                        + strings[(104)] + command.Code_4[0]
                        + ' '
                        + strings[(144)] + '='
                        + strings[(172)];
            }  
            if(type == 2007){
                // Parameter 1 of zero selects the variant that names its target with template 104.
                if(Code_11(command, 1)==0){
                    return strings[(100)]
                        + strings[(142)] + sequence++
                        + strings[(101)] + sessionId
                        + strings[(104)] + command.Code_4[0]
                        + strings[(130)]
                        + strings[(143)]; 
                }
                else return strings[(100)]
                        + strings[(142)] + sequence++
                        + strings[(101)] + sessionId
                        + ' '
                        + strings[(120)] + '='
                        + strings[(169)] + command.Code_4[0]
                        + strings[(130)]
                        + strings[(143)]; 
            }
            if(type == 2008){
                return strings[(100)]
                        + strings[(144)] + sequence++
                        + strings[(101)] + sessionId
                        + strings[(104)] + command.Code_4[0];
            }
            if(type == 2009){
                if (!eventsRequested) {
                    Code(4, "");
                    eventsRequested = true;
                }
                // Like 2002, the caller supplies the sequence text here and sequence is not
                // advanced.
                return strings[(100)]
                        + strings[(145)] + command.Code_4[0]
                        + strings[(101)] + sessionId
                        + ' '
                        + strings[(146)] + '=' 
                        + command.Code_4[1];
            }
            // The value 600 is appended as a literal.
            if(type == 2003){
                return strings[(100)]
                        + strings[(138)] + sequence++
                        + strings[(101)] + sessionId
                        + strings[(139)] + 600;
            }
        }
        // A null command, or a type with no branch here, builds no request.
        return null;
    }
}
