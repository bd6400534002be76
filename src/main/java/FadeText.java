import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.Timer;

/**
 * A JEditorPane whose new text fades in: setText starts a timer that raises the opacity used to
 * paint the text, from 0 to 1 over the given milliseconds.
 */
public class FadeText extends JEditorPane
{
	public FadeText(int duracion, URL pagina) throws IOException
	{
		// The page is read before the constructor returns, so it cannot land after, and over, the
		// first setText.
		setContentType("text/html");
		InputStream in= pagina.openStream();
		read(in, pagina);
		in.close();
		final float paso= (float)PAUSA/duracion;
		reloj= new Timer(PAUSA, new ActionListener(){
			public void actionPerformed(ActionEvent e){
				alfa= Math.min(1f, alfa+paso);
				if (alfa==1f) reloj.stop();
				repaint();
			}
		});
	}

	public void setText(String texto)
	{
		alfa= 0f;
		super.setText(texto);
		reloj.restart();
	}

	protected void paintComponent(Graphics g)
	{
		// The background is painted whole, so only the text shows the fading.
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		Graphics2D g2d= (Graphics2D)g.create();
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alfa));
		super.paintComponent(g2d);
		g2d.dispose();
	}

	private static final int PAUSA= 40;
	private float alfa= 1f;
	private Timer reloj;
}
