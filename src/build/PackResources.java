import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Build step: packs the messenger's readable resource tables (src/main/text/E_xx and S_xx) into the
 * binary containers /E_xx and /S_xx that Code loads. Run by Maven in generate-resources:
 * java src/build/PackResources.java src/main/text target/classes
 *
 * Text files hold "NNN text" lines; \\uXXXX stands for a character (control characters, a
 * significant trailing space). images.txt lists "id width height" (blank placeholders), sounds.txt
 * lists sound ids (short silent WAV clips), colours.txt the "key=0xRRGGBB;" colour table.
 */
public class PackResources {
    public static void main(String[] args) throws IOException {
        File in = new File(args[0]);
        File out = new File(args[1]);
        out.mkdirs();
        for (File dir : in.listFiles()) {
            byte[] packed = dir.getName().startsWith("E_") ? packE(dir) : packS(dir);
            Files.write(new File(out, dir.getName()).toPath(), packed);
        }
    }

    // /E: LE16 N, then N bytes: S, I, S x (LE16 offset, LE16 length) text blocks, I x (slot, LE16 offset, LE16 length) images.
    static byte[] packE(File dir) throws IOException {
        List<byte[]> blocks = texts(dir);
        List<int[]> sizes = numbers(new File(dir, "images.txt"));
        List<byte[]> images = images(sizes);
        int pos = 2 + 4 * blocks.size() + 5 * images.size();
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        head.write(blocks.size());
        head.write(images.size());
        for (byte[] b : blocks) { le(head, pos, 2); le(head, b.length, 2); body.write(b); pos += b.length; }
        for (int i = 0; i < images.size(); i++) {
            head.write(sizes.get(i)[0]);
            le(head, pos, 2); le(head, images.get(i).length, 2);
            body.write(images.get(i)); pos += images.get(i).length;
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        le(all, head.size() + body.size(), 2);
        head.writeTo(all);
        body.writeTo(all);
        return all.toByteArray();
    }

    // /S: 35-byte header, text blocks (BE16 length + text), colour table (BE16 length + text),
    // then the sound and image tables: LE16 lengths followed by [id][payload] items.
    static byte[] packS(File dir) throws IOException {
        List<byte[]> blocks = texts(dir);
        List<int[]> soundIds = numbers(new File(dir, "sounds.txt"));
        List<int[]> sizes = numbers(new File(dir, "images.txt"));
        ByteArrayOutputStream rest = new ByteArrayOutputStream();
        for (byte[] b : blocks) { be16(rest, b.length); rest.write(b); }
        int colourOffset = 35 + rest.size();
        byte[] colours = read(new File(dir, "colours.txt")).replace("\r", "").replace("\n", "").getBytes(StandardCharsets.US_ASCII);
        be16(rest, colours.length);
        rest.write(colours);
        int soundOffset = 32 + rest.size();
        List<byte[]> sounds = new ArrayList<>();
        for (int[] s : soundIds) sounds.add(wav());
        table(rest, soundIds, sounds);
        int imageOffset = 32 + rest.size();
        List<byte[]> images = images(sizes);
        table(rest, sizes, images);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        le(all, 32 + rest.size(), 3);
        all.write(new byte[10]);
        le(all, blocks.size(), 2);
        le(all, sounds.size(), 2);
        le(all, images.size(), 2);
        all.write(new byte[3]);
        le(all, soundOffset, 3);
        le(all, imageOffset, 3);
        le(all, colourOffset, 3);
        all.write(new byte[4]);
        rest.writeTo(all);
        return all.toByteArray();
    }

    static void table(ByteArrayOutputStream out, List<int[]> ids, List<byte[]> items) throws IOException {
        for (byte[] item : items) le(out, item.length, 2);
        for (int i = 0; i < items.size(); i++) { out.write(ids.get(i)[0]); out.write(items.get(i)); }
    }

    // strings.0.txt, strings.1.txt ...: one block per language, lines joined with CR LF.
    static List<byte[]> texts(File dir) throws IOException {
        List<byte[]> blocks = new ArrayList<>();
        for (int k = 0; new File(dir, "strings." + k + ".txt").exists(); k++) {
            List<String> lines = new ArrayList<>();
            for (String line : read(new File(dir, "strings." + k + ".txt")).split("\r?\n"))
                if (line.length() > 0) lines.add(unescape(line));
            blocks.add(String.join("\r\n", lines).getBytes(StandardCharsets.UTF_8));
        }
        return blocks;
    }

    static List<int[]> numbers(File f) throws IOException {
        List<int[]> rows = new ArrayList<>();
        for (String line : read(f).split("\r?\n")) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] p = line.trim().split("\\s+");
            int[] row = new int[p.length];
            for (int i = 0; i < p.length; i++) row[i] = Integer.parseInt(p[i]);
            rows.add(row);
        }
        return rows;
    }

    static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (s.startsWith("\\u", i) && i + 6 <= s.length()) {
                b.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                i += 5;
            } else {
                b.append(s.charAt(i));
            }
        }
        return b.toString();
    }

    // "id width height" rows to blank placeholder images.
    static List<byte[]> images(List<int[]> sizes) throws IOException {
        List<byte[]> images = new ArrayList<>();
        for (int[] s : sizes) images.add(png(s[1], s[2]));
        return images;
    }

    static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    // 0.1 s of silence: 8 kHz, 8-bit unsigned, mono PCM in a RIFF WAVE container.
    static byte[] wav() throws IOException {
        int samples = 800;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes(StandardCharsets.US_ASCII)); le(out, 36 + samples, 4);
        out.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)); le(out, 16, 4);
        le(out, 1, 2); le(out, 1, 2); le(out, 8000, 4); le(out, 8000, 4); le(out, 1, 2); le(out, 8, 2);
        out.write("data".getBytes(StandardCharsets.US_ASCII)); le(out, samples, 4);
        for (int i = 0; i < samples; i++) out.write(128);
        return out.toByteArray();
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(value >> (8 * i) & 0xff);
    }

    static void be16(ByteArrayOutputStream out, int value) {
        out.write(value >> 8 & 0xff);
        out.write(value & 0xff);
    }
}
