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
 * board); night rules dark, day rules light. Run after a build, from the project's root:
 *   mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt
 *   java -cp "target/classes:$(cat target/cp.txt)" tools/RuleArt.java src/main/assets
 */
public class RuleArt {
    private static final Color NIGHT = new Color(0x1A237E);
    private static final Color DAY = new Color(0xFFD54F);

    public static void main(String[] args) throws Exception {
        File assets = new File(args[0]);
        Bearing[] bearings = {Bearing.FACE, Bearing.TRIBORD, Bearing.BABORD, Bearing.ARRIERE};
        for (RegleEnum rule : RegleEnum.values()) {
            Color colour = rule.isJour() ? DAY : NIGHT;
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
