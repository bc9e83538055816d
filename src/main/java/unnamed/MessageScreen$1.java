package unnamed;

import ui.Main;

// Alternates the title between the chat name and the count of waiting messages
public final class MessageScreen$1 extends BackgroundTask {
    public MessageScreen owner;
    public long sleepTime;
    public boolean addMarker = false;
    public boolean stopTask = false;

    public MessageScreen$1(MessageScreen outer, MessageScreen owner, long sleepTime) {
        this.owner = owner;
        try {
            this.sleepTime = sleepTime;
            start();
        }catch(Exception e) {
        }
    }

    public final void execute() {
        while(!stopTask && !stopping) {
            refreshTitle();
            // This flips every cycle, so the count shows only on every other wait. At the default
            // 7000 ms rate, each title stays up about 7 s.
            addMarker = !addMarker;
        }
    }

    private synchronized void refreshTitle() {
        try {
            // A notifyAll in poll ends this wait early.
            wait(sleepTime);
        }catch(Exception e) {
            e.printStackTrace();
        }
        if(!owner.isShown()) return;
        int msgs = (owner.target instanceof PersonChat
                ? ((PersonChat)owner.target).getVisibleMessages().size() : 0);
        // The waiting count leaves out this chat's visible messages. For example, 2 system plus 5
        // total minus 3 visible gives 4.
        int diff = Main.dm.getSysMessageCount() + Main.dm.getTotalSize() - msgs;
        if(addMarker && (diff > 0)) {
            owner.setTitle(AppConfig.getStringWithArg(398, "" + (diff)));
            return;
        }
        owner.updateTitle();
    }

    public final synchronized void poll() {
        stopTask = false;
        notifyAll();
    }
}
