/*
 * Plain data holder with no methods: eleven int fields, four boolean flags, two strings, three
 * string arrays and one LCDUI image, all package-visible.
 */
import javax.microedition.lcdui.Image;

final class c {
    int Code;
    int StackMap;
    int gc;
    int run;
    int open;
    int read;
    int size;
    int paint;
    int close;
    int sleep;
    int start;
    boolean Code_2;
    boolean StackMap_2;
    boolean gc_2;
    boolean run_2;
    String Code_3;
    String StackMap_3;
    String[] Code_4;
    String[] StackMap_4;
    String[] gc_3;
    Image Code_5;
}
