import javax.microedition.lcdui.Image;

final class TextInputState {
    int inputMode;
    int padding;
    int minLength;
    int maxLength;
    int x;
    int y;
    int width;
    int height;
    int margin;
    int offset;
    int pageSize;
    boolean editable;
    boolean enabled;
    boolean wrapped;
    boolean dirty;
    String title;
    String text;
    String[] items;
    String[] labels;
    String[] hints;
    Image icon;
}
