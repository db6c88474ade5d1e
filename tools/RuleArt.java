import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import com.xf.valrira.moteur.source.RegleEnum;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Writes the placeholder rule pictures under the asset names that GameEntry gives, for every rule
 * seen from each bearing: img/icon (a disc), img/card (a square) and img/blank (the 1080 px game
 * board). Each rule has its own colour, dark for night rules and light for day rules, its hue a
 * golden-ratio step from the previous rule's of the same kind, so that no two rules share one. Run
 * after a build, from the project's root:
 *   mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt
 *   java -cp "target/classes:$(cat target/cp.txt)" tools/RuleArt.java src/main/assets
 */
public class RuleArt {
    public static void main(String[] args) throws Exception {
        File assets = new File(args[0]);
        Bearing[] bearings = {Bearing.FACE, Bearing.TRIBORD, Bearing.BABORD, Bearing.ARRIERE};
        int[] counts = new int[2];
        for (RegleEnum rule : RegleEnum.values()) {
            float hue = counts[rule.isJour() ? 1 : 0]++ * 0.618034f % 1;
            Color colour = rule.isJour() ? Color.getHSBColor(hue, 0.45f, 0.98f) : Color.getHSBColor(hue, 0.8f, 0.5f);
            for (Bearing bearing : bearings) {
                GameEntry entry = new GameEntry(rule, bearing);
                write(new File(assets, entry.getIconPath()), 96, colour, true);
                write(new File(assets, entry.getCardPath()), 480, colour, false);
                write(new File(assets, entry.getBlankPath()), 1080, colour, false);
            }
        }
    }

    private static void write(File file, int size, Color colour, boolean disc) throws Exception {
        IndexColorModel palette = new IndexColorModel(1, 2, new byte[] {0, (byte) colour.getRed()},
                new byte[] {0, (byte) colour.getGreen()}, new byte[] {0, (byte) colour.getBlue()}, 0);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_BYTE_BINARY, palette);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        if (disc) {
            g.fillOval(0, 0, size, size);
        } else {
            g.fillRect(0, 0, size, size);
        }
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }
}
