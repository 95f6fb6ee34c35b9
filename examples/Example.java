import com.gp.api.model.MxGanttModel;
import com.gp.api.model.MxTreeModel;
import com.gp.api.styles.chart.MxTreeStyle;
import com.gp.api.styles.support.MxString;
import com.gp.client.license.MxLicenseKey;
import com.gp.client.tree.MxTree;
import com.gp.design.help.JpHelpModel;
import com.gp.design.help.url.JpHelpURLFactory;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.imageio.ImageIO;

/**
 * The library's example: draws a tree chart into a PNG file and prints a sample Gantt model as XML;
 * given a help page, reads it through a help URL and prints its content type and text.
 * Run as: java -cp target/classes examples/Example.java OUT.png [PAGE]
 */
public class Example {
	public static void main(String[] args_) throws Exception {
		MxTreeModel.Node root = new MxTreeModel.Node("Head office");
		MxTreeModel.Node east = new MxTreeModel.Node(root, "East branch");
		new MxTreeModel.Node(east, "Boston");
		new MxTreeModel.Node(east, "New York");
		new MxTreeModel.Node(root, "Central branch");
		new MxTreeModel.Node(root, "West branch");

		MxTree tree = new MxTree(MxLicenseKey.newServerLicense(null));
		MxTreeStyle style = new MxTreeStyle();
		style.title.text = new MxString("Branches");
		style.background = Color.white;
		tree.style = style;
		tree.setModel(new MxTreeModel(root));
		tree.bounds.setBounds(0, 0, 480, 240);

		BufferedImage image = new BufferedImage(480, 240, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		tree.draw(g);
		g.dispose();
		ImageIO.write(image, "png", new File(args_[0]));

		System.out.println(MxGanttModel.sample().toXML("UTF-8"));

		if (args_.length > 1) {
			File page = new File(args_[1]).getAbsoluteFile();
			JpHelpURLFactory.model = new JpHelpModel(page.getParentFile());
			URL.setURLStreamHandlerFactory(new JpHelpURLFactory());

			URLConnection connection = new URL(JpHelpURLFactory.PROTOCOL + ":/" + page.getName()).openConnection();
			try (InputStream is = connection.getInputStream()) {
				System.out.println(connection.getContentType());
				System.out.println(new String(is.readAllBytes(), "UTF-8"));
			}
		}
	}
}
