/*
 * Runs a number-guessing puzzle panel. It keeps two fixed puzzle lists, easy and hard, renders the
 * current puzzle as HTML into a text pane, and pushes that puzzle's stated result onto the
 * calculator display. Each puzzle is a list of step phrases, then a "resultado N" entry, then the
 * secret starting number as its last element. actionPerformed handles button clicks: it advances a
 * per-mode index, switches mode, opens info dialogs or exits, then returns focus to the
 * calculator. The constructor must fill the lists and store the calculator before building the
 * fading pane, because that pane shows the first puzzle at once.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.util.Random;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A vertical BoxLayout stacks the festejo pane, the fading puzzle pane and the button rows in the
 * order the constructor adds them.
 */
public class Instrucciones extends JPanel implements ActionListener {
	public static Color INSTRUCTIONS_COLOR = new Color(120,175,74);

	//Vocabulario
	public static final String SIGUIENTE = "Siguiente";
	/**
	 * Each command string is both set on its button and compared in actionPerformed, so the two
	 * must match.
	 */
	public static final String INSTRUCCIONES = "Instrucciones";
	public static final String ACERCA = "Acerca";
	public static final String CERRAR = "Cerrar";
	public static final String FACIL = "Facil";
	public static final String DIFICIL = "Dificil";
	
	public static final String header = "";
	
	//Colores del fading
	public static final String colorObscuro = "<FONT COLOR='#3c8204' FACE='arial'>";
	public static final String colorClaro = "<FONT COLOR='#3cae04' FACE='arial'>";
	public static final String colorTitulo = "<FONT COLOR='fcbd2f' FACE='arial'>";
	
	//Botones
	private JButton siguiente;
	private JButton instrucciones;
	private JButton dificil;
	private JButton cerrar;
	private JButton facil;
	private JButton acerca;
	
	private JEditorPane festejo;
	
	//Juegos disponibles
	private FadeText fading;
	/**
	 * Index into juegoFacil; it is only wrapped back to 0 lazily, inside getJuego or getResultado,
	 * so it can briefly equal the list size after a Siguiente click.
	 */
	private int clicks_facil;
	/**
	 * Index into juegoDificil, kept separately so switching modes resumes each list where it was
	 * left.
	 */
	private int clicks_dificil;
	private CalculadoraE calculadora;
	private final Component owner;
	/**
	 * Vector of Vectors of Strings: one to three step phrases, then "resultado N", then the
	 * answer.
	 */
	private Vector juegoFacil;
	private Vector juegoDificil;
	/**
	 * Starts as 2, matching the dificil button being created disabled.
	 */
	private int tipoJuego; // 1 = facil, 2 = dificil
	private String juegoAnterior = "";

	
	
	/**
	 * The call order matters: getJuego, used by createFadingPanel, needs the lists and tipoJuego,
	 * and setDisplay needs calculadora already assigned.
	 */
	public Instrucciones(CalculadoraE c, Component owner) {
		this.owner = owner;
		this.calculadora = c; 
		setBackground(Color.white);
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		tipoJuego = 2;
		
		setJuegoFacil();
		setJuegoDificil();
		
		createFestejoPanel();
		createFadingPanel();
		createPanel();
		
		clicks_facil = 0;
		clicks_dificil = 0;
		
	}
	
	/**
	 * Each puzzle's steps applied to the last element give the resultado value, e.g. juego0: 14 -
	 * 3 = 11.
	 */
	public void setJuegoFacil()
	{
		juegoFacil = new Vector();
		Vector juego0 = new Vector();
		juego0.add("Le rest&eacute; 3");
		juego0.add("resultado 11");
		juego0.add("14");
		juegoFacil.add(juego0);
		
		Vector juego1 = new Vector();
		juego1.add("Le sum&eacute; 5");
		juego1.add("resultado 11");
		juego1.add("6");
		juegoFacil.add(juego1);
		
		Vector juego2 = new Vector();
		juego2.add("Le sum&eacute; 7");
		juego2.add("resultado 14");
		juego2.add("7");
		juegoFacil.add(juego2);
		
		Vector juego3 = new Vector();
		juego3.add("Le sum&eacute; 6");
		juego3.add("resultado 8");
		juego3.add("2");
		juegoFacil.add(juego3);
		
		Vector juego4 = new Vector();
		juego4.add("Le rest&eacute; 4");
		juego4.add("resultado 11");
		juego4.add("15");
		juegoFacil.add(juego4);
		
		Vector juego5 = new Vector();
		juego5.add("Le rest&eacute; 9");
		juego5.add("resultado 3");
		juego5.add("12");
		juegoFacil.add(juego5);
		
		Vector juego6 = new Vector();
		juego6.add("Le sum&eacute; 10");
		juego6.add("resultado 13");
		juego6.add("3");
		juegoFacil.add(juego6);

		Vector juego7 = new Vector();
		juego7.add("Le sum&eacute; 12");
		juego7.add("resultado 20");
		juego7.add("8");
		juegoFacil.add(juego7);

		Vector juego8 = new Vector();
		juego8.add("Le sum&eacute; 15");
		juego8.add("resultado 23");
		juego8.add("8");
		juegoFacil.add(juego8);
		
		Vector juego9 = new Vector();
		// The only easy puzzle with two steps: 11 + 9 - 2 = 18, so this Vector has four elements
		// and createText takes its size-4 branch.
		juego9.add("le sum&eacute; 9");
		juego9.add("le rest&eacute; 2");
		juego9.add("resultado 18");
		juego9.add("11");
		juegoFacil.add(juego9);
		
		Vector juego10 = new Vector();
		
	}
	public void setJuegoDificil()
	{
		// Hard puzzles all have three steps and five elements, e.g. juego0: 25 * 3 = 75, + 5 = 80,
		// / 4 = 20.
		juegoDificil = new Vector();
		Vector juego0 = new Vector();
		juego0.add("Lo multipliqu&eacute; por 3");
		juego0.add("le sum&eacute; 5");
		juego0.add("lo divid&iacute; entre 4");
		juego0.add("resultado 20");
		juego0.add("25");
		juegoDificil.add(juego0);
	
		Vector juego1 = new Vector();
		juego1.add("Le sum&eacute; 18");
		juego1.add("lo multipliqu&eacute; por 2");
		juego1.add("le sum&eacute; 30");
		juego1.add("resultado 138");
		juego1.add("36");
		juegoDificil.add(juego1);
	
		Vector juego2 = new Vector();
		juego2.add("Le sum&eacute; 3");
		juego2.add("lo divid&iacute; entre 5");
		juego2.add("le rest&eacute; 8");
		juego2.add("resultado 1");
		juego2.add("42");
		juegoDificil.add(juego2);
	
		Vector juego3 = new Vector();
		juego3.add("Lo multipliqu&eacute; por 10");
		juego3.add("le rest&eacute; 36");
		juego3.add("lo divid&iacute; entre 8");
		juego3.add("resultado 8");
		juego3.add("10");
		juegoDificil.add(juego3);
	
		Vector juego4 = new Vector();
		juego4.add("Le rest&eacute; 25");
		juego4.add("lo multipliqu&eacute; por 4");
		juego4.add("le sum&eacute; 7");
		juego4.add("resultado 267");
		juego4.add("90");
		juegoDificil.add(juego4);
	
		Vector juego5 = new Vector();
		juego5.add("Le sum&eacute; 28");
		juego5.add("le sum&eacute; 50");
		juego5.add("lo multipliqu&eacute; por 3");
		juego5.add("resultado 234");
		juego5.add("0");
		juegoDificil.add(juego5);
	
		Vector juego6 = new Vector();
		juego6.add("Lo multipliqu&eacute; por 4");
		juego6.add("le sum&eacute; 30");
		juego6.add("le rest&eacute; 14");
		juego6.add("resultado 72");
		juego6.add("14");
		juegoDificil.add(juego6);
		
	}
	
	public void createPanel()
	{
		// createImageIcon returns null for a missing resource, leaving that button without an
		// image.
		cerrar = new JButton(createImageIcon("imagenes/cerrar1.gif"));
		cerrar.setBorderPainted(false);
		cerrar.setFocusPainted(false);
		cerrar.setPressedIcon(createImageIcon("imagenes/cerrar2.gif"));
		cerrar.setActionCommand(CERRAR);
		cerrar.addActionListener(this);
		
		facil = new JButton(createImageIcon("imagenes/facil1.gif"));
		facil.setBorderPainted(false);
		facil.setFocusPainted(false);
		facil.setContentAreaFilled(false);
		facil.setPressedIcon(createImageIcon("imagenes/facil2.gif"));
		// The disabled icon marks the currently selected mode, since the active mode's button is
		// the one switched off.
		facil.setDisabledIcon(createImageIcon("imagenes/facil2.gif"));
		facil.setActionCommand(FACIL);
		facil.addActionListener(this);

		dificil = new JButton(createImageIcon("imagenes/dificil1.gif"));
		dificil.setBorderPainted(false);
		dificil.setFocusPainted(false);
		dificil.setContentAreaFilled(false);
		dificil.setPressedIcon(createImageIcon("imagenes/dificil2.gif"));
		dificil.setDisabledIcon(createImageIcon("imagenes/dificil2.gif"));
		dificil.setActionCommand(DIFICIL);
		dificil.addActionListener(this);
		dificil.setEnabled(false);
		// Set explicitly because hard is the starting mode; the FACIL branch of actionPerformed
		// restores dificil1.gif when hard is deselected.
		dificil.setIcon(createImageIcon("imagenes/dificil2.gif"));
		
		acerca = new JButton(createImageIcon("imagenes/acerca-de.gif"));
		acerca.setBorderPainted(false);
		acerca.setFocusPainted(false);
		acerca.setContentAreaFilled(false);
		acerca.setPressedIcon(createImageIcon("imagenes/acercade2.gif"));
		acerca.setActionCommand(ACERCA);
		acerca.addActionListener(this);
		
		instrucciones = new JButton(createImageIcon("imagenes/instruc.gif"));
		instrucciones.setBorderPainted(false);
		instrucciones.setFocusPainted(false);
		instrucciones.setContentAreaFilled(false);
		instrucciones.setPressedIcon(createImageIcon("imagenes/instrucciones2.gif"));
		instrucciones.setActionCommand(INSTRUCCIONES);
		instrucciones.addActionListener(this);
		
		siguiente = new JButton(createImageIcon("imagenes/otronu1.gif"));
		siguiente.setBorderPainted(false);
		siguiente.setContentAreaFilled(false);
		siguiente.setFocusPainted(false);
		siguiente.setPressedIcon(createImageIcon("imagenes/otronu2.gif"));
		siguiente.setActionCommand(SIGUIENTE);
		siguiente.addActionListener(this);
		

		
		//Agregar componentes a los paneles
		JPanel juego = new JPanel();
		juego.setBackground(Color.white);
		juego.add(facil);
		juego.add(dificil);
		juego.add(siguiente);
		
		JPanel info = new JPanel();
		info.setBackground(Color.white);
		info.add(instrucciones);
		info.add(acerca);
		info.add(cerrar);
	
		add(juego);
		add(info);
		
	}
	
	public void createFestejoPanel()
	{
		try {
			// Starts from an empty HTML page; actionPerformed blanks it on every click, and
			// getFestejoPanel exposes it to callers.
			festejo = new JEditorPane(getClass().getResource("html/vacio.html"));
			festejo.setEditable(false);
			festejo.setSize(new Dimension(270,60));
			festejo.setPreferredSize(new Dimension(270,60));
			festejo.setMaximumSize(new Dimension(270,60));
			festejo.setMinimumSize(new Dimension(270,60));
		} catch (Exception e){};
		add(festejo);
		
	}
	
	public void createFadingPanel()
	{
		try {
			fading = new FadeText(800, getClass().getResource("html/vacio.html"));
		} catch (IOException ee){};
		// The size and setEditable calls here run outside the try, so they rely on the FadeText
		// constructor having succeeded.
		fading.setPreferredSize(new Dimension(400,160));
		fading.setEditable(false);
		Vector juego = getJuego();

		String fadeText = createText(juego);

		fading.setText(fadeText);
		juegoAnterior = fadeText;
		// Splits "resultado 20" on spaces and takes word 1, so the display receives "20"; every
		// resultado entry must keep that two-word form.
		calculadora.setDisplay(((String)juego.get(juego.size()-2)).split(" ")[1]);
		add(fading);
	}
	
	/**
	 * The branch follows the Vector size: 3 means one step, 4 means two and 5 means three. Each
	 * deeper line gets one more run of eight non-breaking spaces as indent, and the second-to-last
	 * element, the resultado entry, follows "y obtuve como". The last element, the answer, is
	 * never rendered.
	 */
	public String createText(Vector juego)
	{
		String b = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
		String s = "<html><body>"+colorTitulo+"<b><p>Primero pens&eacute; un n&uacute;mero y luego: <br>";
		if(juego.size()==3)
		{
			s += "<br> "+b+colorObscuro+juego.get(0);
			s += "<br> "+b+b+colorClaro+"y obtuve como "+colorObscuro+juego.get(1)+" ";
		}
		else
		{
			s += "<br> "+b;
			s += colorObscuro+juego.get(0);
			if(juego.size()==4)
			{
				s += "<br> "+b+b+colorClaro+"despu&eacute;s "+colorObscuro+juego.get(1);
				s += "<br> "+b+b+b+colorClaro+"y obtuve como "+colorObscuro+juego.get(2)+" ";
			}
			else if (juego.size()==5)
			{
				s += "<br> "+b+b+colorClaro+"despu&eacute;s "+colorObscuro+juego.get(1);
				s += "<br> "+b+b+b+colorClaro+"finalmente "+colorObscuro+juego.get(2);
				s += "<br> "+b+b+b+b+colorClaro+"y obtuve como "+colorObscuro+juego.get(3)+" ";
			}
		}
		s += colorTitulo+"<center> <p>&iexcl;Adivina el n&uacute;mero que pens&eacute;!</body></html>";
		
		return s;
	}
	
	public JEditorPane getFestejoPanel()
	{
		return festejo;
	}
	
	/**
	 * The wrap is applied before reading. With 7 hard puzzles, clicks_dificil going from 6 to 7 is
	 * reset to 0 here, so the sequence cycles. This getter therefore also writes the counter.
	 */
	public Vector getJuego()
	{
		Vector juego = null;
		if(tipoJuego==1)
		{
			if(clicks_facil==juegoFacil.size())
				clicks_facil = 0;
			juego = (Vector)juegoFacil.get(getClicksFacil());
		}
		else if (tipoJuego==2)
		{
			if(clicks_dificil==juegoDificil.size())
				clicks_dificil = 0;
			juego = (Vector)juegoDificil.get(getClicksDificil());
		}
		
		return juego;
	}

	public void actionPerformed(ActionEvent e) {
		Vector juego;

		// Any button press clears the festejo pane first, whatever command follows.
		festejo.setText("<html><body></body></html>");
		if(e.getActionCommand().equals(SIGUIENTE))
		{
			//Que juego
			if(tipoJuego==1)
				clicks_facil++;
			else if(tipoJuego==2)
				clicks_dificil++;

			juego = getJuego();
			
			String s = createText(juego);
			fading.setText(s);
			calculadora.setDisplay(((String)juego.get(juego.size()-2)).split(" ")[1]);
			
			juegoAnterior = s;

		}
		if(e.getActionCommand().equals(FACIL))
		{
			// The isEnabled guard ignores clicks on the already-selected mode, so the index and
			// text stay unchanged.
			if(facil.isEnabled())
			{
				tipoJuego = 1;
				facil.setEnabled(false);
				dificil.setEnabled(true);
				// Restores the normal icon that createPanel overrode on dificil at start.
				dificil.setIcon(createImageIcon("imagenes/dificil1.gif"));
				
				juego = getJuego();
				String s = createText(juego);
					fading.setText(s);
					calculadora.setDisplay(((String)juego.get(juego.size()-2)).split(" ")[1]);
					juegoAnterior = s;
				
			}
		}
		if(e.getActionCommand().equals(DIFICIL))
		{
			if(dificil.isEnabled())
			{
				tipoJuego = 2;
				dificil.setEnabled(false);
				facil.setEnabled(true);
				facil.setIcon(createImageIcon("imagenes/facil1.gif"));
				
				juego = getJuego();
				String s = createText(juego);
					fading.setText(s);
					calculadora.setDisplay(((String)juego.get(juego.size()-2)).split(" ")[1]);
					juegoAnterior = s;
			
			}
		}
		if(e.getActionCommand().equals(INSTRUCCIONES))
		{
			// The cast requires owner to be a Frame; any other Component throws ClassCastException
			// here.
			InfoDialog id = new InfoDialog((Frame)owner, getClass().getResource("html/instrucciones.html"), "Instrucciones", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/imagenes/cerrar1.gif"))));
			id.show();
		}
		if(e.getActionCommand().equals(ACERCA))
		{
			InfoDialog id = new InfoDialog((Frame)owner, getClass().getResource("html/acercade.html"), "Acerca de", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/imagenes/cerrar1.gif"))));
			id.show();
		}
		if(e.getActionCommand().equals(CERRAR))
		{
			// Ends the JVM immediately, so the requestFocus below is never reached for this
			// command.
			System.exit(0);
		}
		
		// Returns keyboard focus to the calculator after the buttons take it, so typing keeps
		// going to the calculator.
		calculadora.requestFocus();
	}
	
	public void chooseRandomGame(int i)
	{
		Random r = new Random(); 
		int n =0;
		if(i==1)
			n = r.nextInt(juegoFacil.size());
		else if(i==2)
			n = r.nextInt(juegoDificil.size());
		
	}
	
	/**
	 * Repeats getJuego's wrap-and-select logic but returns the last element, the secret number.
	 * For easy juego0 that is "14".
	 */
	public String getResultado()
	{
		Vector juego = null;
		if(tipoJuego==1)
		{
			if(clicks_facil==juegoFacil.size())
				clicks_facil = 0;
			juego = (Vector)juegoFacil.get(getClicksFacil());
		}
		else if (tipoJuego==2)
		{
			if(clicks_dificil==juegoDificil.size())
				clicks_dificil = 0;
			juego = (Vector)juegoDificil.get(getClicksDificil());
		}
		
		return (String)juego.lastElement();
	}
	
	public int getClicksFacil()
	{	return clicks_facil; }
	public int getClicksDificil()
	{	return clicks_dificil; }
	
	public int getTipoJuego()
	{	return tipoJuego; }
	
	/**
	 * Gives the same "resultado" word that setDisplay receives, e.g. "11" for easy juego0, as
	 * opposed to getResultado's answer.
	 */
	public String getResultadoCompu()
	{
		Vector juego = getJuego();
		return ((String)juego.get(juego.size()-2)).split(" ")[1];
	}
	
	/** Returns an ImageIcon, or null if the path was invalid. */
	protected ImageIcon createImageIcon(String path) {
	    URL imgURL = getClass().getResource(path);
	    if (imgURL != null) {
	        return new ImageIcon(imgURL);
	    } else {
	        System.err.println("Couldn't find file: "
	                           + path);
	        return null;
	    }
	}

	/**
	 * Shows a titled frame with nothing added to it; closing the window ends the JVM.
	 */
	public static void main(String[] args) {
        //Create and set up the window.
        JFrame frame = new JFrame("Adivina el numero");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        //Display the window.
        frame.pack();
        frame.setVisible(true);
    }
}
