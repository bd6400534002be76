/*
 * Paints a classpath image stretched to fill the whole panel, behind whatever the superclass
 * paints. The image is fully loaded in the constructor, which fixes its size. The scale transform
 * and label position are kept in fields and rebuilt only when the panel's size changes.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class PanelTextura extends JPanel{
	
	BufferedImage fondo;
	boolean iniciado= false;
	Image text;
	int imageX, imageY;
	double x,y;
	AffineTransform tr;
	double centroEtX, centroEtY;
	boolean primeraVez = true;
	Rectangle r,rp;
	String etiqueta="m";
	
	public PanelTextura(String source)
    {
        Image image = Toolkit.getDefaultToolkit().getImage( getClass().getResource(source));
        MediaTracker tracker = new MediaTracker(this);
        this.setOpaque(false);
        tracker.addImage(image, 0);
        // Blocks until the image is loaded; an interrupt ends the whole process.
        try {tracker.waitForID(0);}
        catch (InterruptedException ie) {
            System.err.println(ie);
            System.exit(1);
        }
        text = image;
        // Read after loading, so the real size is known.
        imageY = text.getHeight(this);
        imageX = text.getWidth(this);
    }
	
	
	private void inicializaPaint(Graphics p)
	{
		r = this.getBounds();
		x = r.getWidth();
		y = r.getHeight();
		// The scale and label position are computed on the first paint and again whenever the size
		// has changed since.
		primeraVez=false;
		Rectangle2D b = p.getFontMetrics().getStringBounds(etiqueta, p);
		// Centres the label horizontally, e.g. width 200 and text width 20 give 90; y is the
		// vertical middle plus 3.
		centroEtX = (x-b.getWidth())/2.0;
		centroEtY = y/2.0+3.0; 
		tr = new AffineTransform();
		// Scales each axis apart, e.g. a 200x100 panel with a 50x25 image gives sx=4, sy=4.
		double sx = x/imageX;
		double sy = y/imageY;
        tr.scale(sx, sy);
        rp=(Rectangle)r.clone();
        rp.setLocation(0,0);
	}
	
	public void paint(Graphics p)
	{
		Graphics2D g2d = (Graphics2D)p;
		if (primeraVez || x!=getWidth() || y!=getHeight()) inicializaPaint(p);
		if (this.isEnabled())
		{
			// Drawn before super.paint, so the superclass painting lies on top.
			g2d.drawImage(text,tr,this);
		}else
		{
			g2d.drawImage(text,tr,this);
			
		}	
		super.paint(g2d);
	}
}
