/*
 * Each test starts a fresh game window and disposes of it afterwards, keeping the frame, the Juego
 * panel inside it and whatever startup printed to standard error. The tests drive the game through
 * helpers. boton finds a key by its text or a button by its image file, and buscar walks the
 * component tree. pulsa clicks on the event thread, and escribe sends typed keys to the focused
 * calculator. tieneTexto paints a component off screen to see whether dark text is visible.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTMLDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Starts the game as Juego.main does and plays it through its buttons and keys. */
public class JuegoTest
{
	private JFrame ventana;
	private Juego juego;
	private final ByteArrayOutputStream errores= new ByteArrayOutputStream();

	@Before
	public void arranca() throws Exception
	{
		PrintStream err= System.err;
		// Standard error is captured only while main runs, so the first test can require a silent
		// startup; the finally block restores it even if main throws.
		System.setErr(new PrintStream(errores, true));
		try {
			SwingUtilities.invokeAndWait(() -> Juego.main(new String[0]));
		} finally {
			System.setErr(err);
		}
		// The game window is the showing frame with this title, and the Juego panel is the first
		// component of its content pane.
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && "Adivina el numero".equals(f.getTitle())) ventana= (JFrame)f;
		juego= (Juego)ventana.getContentPane().getComponent(0);
	}

	@After
	public void cierra()
	{
		ventana.dispose();
	}

	@Test
	public void arrancaConElPrimerAcertijoDificilYSusImagenes() throws Exception
	{
		assertEquals("", errores.toString());
		assertEquals("20", juego.calculadora.getDisplay());
		String texto= texto(buscar(FadeText.class).get(0));
		assertTrue(texto, texto.contains("Lo multipliqu") && texto.contains("resultado 20"));
		for (JButton b : buscar(JButton.class))
			assertTrue(b.getText().length()>0 || b.getIcon()!=null);
		assertTrue(boton("cerrar1.gif").isShowing());
	}

	@Test
	public void calculadoraConTeclasYTeclado() throws Exception
	{
		// getEnter()[1] is the C key, which starts disabled.
		assertFalse(juego.calculadora.getEnter()[1].isEnabled());
		// From 20 on the display: 20*4 shows 80 once "-" is pressed, 80-5 shows 75 at "/", and
		// 75/3 shows 25 at "=".
		pulsa("*", "4", "-");
		assertEquals("80", juego.calculadora.getDisplay());
		pulsa("5", "/");
		assertEquals("75", juego.calculadora.getDisplay());
		pulsa("3", "=");
		assertEquals("25", juego.calculadora.getDisplay());

		pulsa("otronu1.gif");
		assertEquals("138", juego.calculadora.getDisplay());
		// Typed keys chain the same way: 138-30=108, 108/2=54, 54-18=36, with the newline giving
		// the final result.
		escribe("-30/2-18\n");
		assertEquals("36", juego.calculadora.getDisplay());
	}

	@Test
	public void verificarEnElDecimoAcertijoFacil() throws Exception
	{
		pulsa("facil1.gif");
		// The first easy puzzle plus nine more reach the tenth one, which starts at 18.
		for (int i=0; i<9; i++) pulsa("otronu1.gif");
		assertEquals("18", juego.calculadora.getDisplay());
		escribe("5");
		// A wrong answer shows the error image and puts the puzzle's number, 18, back on the
		// display.
		pulsa("verificar.gif");
		JEditorPane festejo= buscar(JEditorPane.class).get(0);
		assertTrue(festejo.getText().contains("error.gif"));
		assertEquals("18", juego.calculadora.getDisplay());

		// 18+2-9 gives 11, which the celebration page shows along with the animation.
		escribe("+2-9\n");
		pulsa("verificar.gif");
		assertTrue(festejo.getText().contains("animacion.gif") && texto(festejo).contains("11"));
		URL base= ((HTMLDocument)festejo.getDocument()).getBase();
		// openStream throws if the image that the page refers to, resolved against the page's
		// base, cannot be read.
		new URL(base, "../imagenes/animacion.gif").openStream().close();
	}

	@Test
	public void elTextoApareceDesvaneciendose() throws Exception
	{
		FadeText fading= buscar(FadeText.class).get(0);
		pulsa("otronu1.gif");
		// Right after new text arrives the pane paints at zero opacity, so no dark pixel is found
		// until it has faded in.
		assertFalse(tieneTexto(fading));
		Thread.sleep(1200);
		assertTrue(tieneTexto(fading));
	}

	@Test
	public void instruccionesYAcercaAbrenSuDialogo() throws Exception
	{
		String [][]casos= {{"instruc.gif", "Instrucciones", "instrucciones.html"}, {"acerca-de.gif", "Acerca de", "acercade.html"}};
		for (String []caso : casos){
			JButton b= boton(caso[0]);
			// invokeLater is used because showing a modal dialog blocks until it closes. The loop
			// then polls for about five seconds for a showing dialog with the expected title.
			SwingUtilities.invokeLater(() -> b.doClick(0));
			JDialog dialogo= null;
			for (int i=0; dialogo==null && i<50; i++){
				Thread.sleep(100);
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && caso[1].equals(((JDialog)w).getTitle())) dialogo= (JDialog)w;
			}
			assertNotNull(caso[1], dialogo);
			JEditorPane pagina= buscar(dialogo, JEditorPane.class).get(0);
			assertTrue(pagina.getPage().toString().endsWith(caso[2]));
			JButton cerrar= null;
			// The last button with an icon is taken as the dialog's close button.
			for (JButton b2 : buscar(dialogo, JButton.class)) if (b2.getIcon()!=null) cerrar= b2;
			JButton boton= cerrar;
			SwingUtilities.invokeAndWait(() -> boton.doClick(0));
			assertFalse(dialogo.isShowing());
		}
	}

	/** Clicks each key or button as the mouse does: its action, then the click that Juego listens to. */
	private void pulsa(String... nombres) throws Exception
	{
		for (String nombre : nombres){
			JButton b= boton(nombre);
			SwingUtilities.invokeAndWait(() -> {
				b.doClick(0);
				b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			});
		}
	}

	/** Types to whatever holds the focus, once the calculator has it. */
	private void escribe(String teclas) throws Exception
	{
		KeyboardFocusManager kfm= KeyboardFocusManager.getCurrentKeyboardFocusManager();
		// Waits up to about five seconds for the calculator to take focus, then sends each
		// character as a KEY_TYPED event to the focus owner.
		for (int i=0; kfm.getFocusOwner()!=juego.calculadora && i<50; i++) Thread.sleep(100);
		for (char c : teclas.toCharArray()){
			Component foco= kfm.getFocusOwner();
			assertSame(juego.calculadora, foco);
			SwingUtilities.invokeAndWait(() ->
				foco.dispatchEvent(new KeyEvent(foco, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c)));
		}
	}

	private static String texto(JEditorPane pane) throws Exception
	{
		return pane.getDocument().getText(0, pane.getDocument().getLength());
	}

	private boolean tieneTexto(Component c) throws Exception
	{
		// A pixel whose low (blue) byte is below 0x80 counts as dark text.
		BufferedImage im= new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> c.paint(im.getGraphics()));
		for (int x=0; x<im.getWidth(); x++)
			for (int y=0; y<im.getHeight(); y++)
				if ((im.getRGB(x,y) & 0xff) < 0x80) return true;
		return false;
	}

	/** A calculator key by its text, or a button by its image file. */
	private JButton boton(String nombre)
	{
		for (JButton b : buscar(JButton.class))
			if (nombre.equals(b.getText()) || b.getIcon() instanceof ImageIcon
					&& ((ImageIcon)b.getIcon()).getDescription().endsWith("/"+nombre)) return b;
		throw new AssertionError("no button " + nombre);
	}

	private <T> List<T> buscar(Class<T> tipo)
	{
		return buscar(juego, tipo);
	}

	private static <T> List<T> buscar(Container c, Class<T> tipo)
	{
		List<T> hallados= new ArrayList<T>();
		for (Component h : c.getComponents()){
			if (tipo.isInstance(h)) hallados.add(tipo.cast(h));
			// Matched containers are searched as well, so nested buttons and panes are found in
			// depth-first order.
			if (h instanceof Container) hallados.addAll(buscar((Container)h, tipo));
		}
		return hallados;
	}
}
