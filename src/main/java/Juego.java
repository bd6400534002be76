/*
 * Builds a white panel that pairs an Instrucciones panel with a CalculadoraE calculator and an
 * image button that checks the calculator's display against the Instrucciones result. A match sets
 * win and shows a green celebration message. A mismatch shows an error image and puts
 * getResultadoCompu() into the display. Mouse listeners on the calculator's enter and operator
 * buttons call verifica and actualiza. Focus and component listeners keep sending keyboard focus
 * back to the calculator.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class Juego extends JPanel implements FocusListener
{

	
	/**
	 * Looks the path up relative to this class's package on the classpath; when it is absent, an
	 * error is printed and null is returned instead of an icon.
	 */
	protected ImageIcon createImageIcon(String path) {
    	URL imgURL = getClass().getResource(path);
    	if (imgURL != null) {
    	    return new ImageIcon(imgURL);
    	} else {
    	    System.err.println("Couldn't find file: " + path);
    	    return null;
    	}
	}	
	
	public void setVerificarButton(){
		verificar= new JButton(createImageIcon("imagenes/verificar.gif"));
		verificar.setBorderPainted(false);
		verificar.setFocusPainted(false);
		verificar.setContentAreaFilled(false);
		verificar.setPressedIcon(createImageIcon("imagenes/veri2.gif"));	

		verificar.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent act){
				// Compares the expected result with the display text by equals, so the two strings
				// must match exactly.
				if (pInst.getResultado().equals(calculadora.getDisplay())){
					win=true;
				  	pInst.getFestejoPanel().setText("<html><body><center><img src='../imagenes/animacion.gif' align='MIDDLE'><big><b>"+"<FONT COLOR='#3c8204' FACE='arial'>"+
				  	pInst.getResultado()+"</big></center>"+"</body></html>");
				}else{
					pInst.getFestejoPanel().setText("<html><body><center><img src='../imagenes/error.gif'></center></body></html>");
					// On a wrong answer the display is overwritten with getResultadoCompu(), and
					// focus returns to the calculator in both cases.
					calculadora.setDisplay(pInst.getResultadoCompu());	
				}
				calculadora.requestFocus();
			}
		});
		
	}
	
	public Juego(){
		// With no owner given, a fresh AWT Frame is passed on as the component for Instrucciones.
		this (new Frame());
	}

	public Juego(Component frame)
	{
		JPanel arriba=new JPanel();
		arriba.setBackground(Color.white);
		arriba.setLayout(new BoxLayout(arriba,BoxLayout.Y_AXIS));		
		JPanel izquierda= new JPanel();
		izquierda.setBackground(Color.white);		
	
		// The calculator must exist before Instrucciones, which takes it as an argument, and
		// before addListeners, which reads its button arrays.
		calculadora= new CalculadoraE(150,200);		
		calculadora.getEnter()[1].setEnabled(false);
		izquierda.add(calculadora);
		
		pInst= new Instrucciones(calculadora,frame);	
		
		// Must run before abajo.add, since verificar stays null until this call.
		setVerificarButton();
		JPanel abajo=new JPanel();
		abajo.setBackground(Color.white);
		abajo.add(verificar);
		arriba.add(izquierda);
		arriba.add(abajo);
		
		addListeners();
		Dimension pantallaPregunta= pInst.getSize();
		Dimension pantallaCalculadora= calculadora.getSize();
		// Width is the sum of both parts and height is the larger one, e.g. 300x200 and 150x250
		// give 450x250.
		setSize(new Dimension((int)(pantallaPregunta.getWidth()+pantallaCalculadora.getWidth()),
		(int)Math.max(pantallaPregunta.getHeight(),pantallaCalculadora.getHeight())));
		setBackground(Color.white);
		add(pInst);
		add(arriba);
		
		
		// Any focus change on this panel hands focus straight to the calculator.
		addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e){
				calculadora.requestFocusInWindow();
			}
			public void focusLost(FocusEvent e){
				calculadora.requestFocusInWindow();
			}
		});
		
		addFocusListener(new FocusListener()
		{
			public void focusGained(FocusEvent e)
			{
			calculadora.requestFocusInWindow();
			}
		
			public void focusLost(FocusEvent e)
			{
			calculadora.requestFocusInWindow();
			}
		});

		// Hiding, showing, moving or resizing the panel also hands focus to the calculator.
		addComponentListener(new ComponentListener(){
			public void componentHidden (ComponentEvent e){calculadora.requestFocusInWindow();}
			public void componentMoved (ComponentEvent e){calculadora.requestFocusInWindow();}
			public void componentResized (ComponentEvent e){calculadora.requestFocusInWindow();}
			public void componentShown (ComponentEvent e){calculadora.requestFocusInWindow();}
			
		});
		calculadora.requestFocus();
		
	}
	
	public void addListeners(){
		// A click on enter[0] runs verifica and then sets borrarDisplay to true.
		calculadora.enter[0].addMouseListener(new MouseAdapter()
		{	
			public void mouseClicked (MouseEvent e){
				calculadora.requestFocusInWindow();
				calculadora.verifica();
				calculadora.borrarDisplay= true;
			}
		});
		calculadora.opera[0].addMouseListener(new MouseAdapter() 
		{
			public void mouseClicked (MouseEvent e)
			{
				// Each operator click runs verifica only while borrarDisplay is false, then passes
				// its symbol to actualiza.
				if (!calculadora.borrarDisplay) calculadora.verifica();
				calculadora.actualiza('+');
			}
		});
				
		calculadora.opera[1].addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (!calculadora.borrarDisplay) calculadora.verifica();
				calculadora.actualiza('-');
			}
		});
		
		calculadora.opera[2].addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (!calculadora.borrarDisplay) calculadora.verifica();
				calculadora.actualiza('/');
			}
		});
		
		calculadora.opera[3].addMouseListener(new MouseAdapter()
		{
			public void mouseClicked (MouseEvent e)
			{
				if (!calculadora.borrarDisplay)
				 calculadora.verifica();
				calculadora.actualiza('*');					
			}


		});
		
	}
	
	/**
	 * Also a FocusListener itself, with the same effect as the anonymous listeners.
	 */
	public void focusGained(FocusEvent e){
		calculadora.requestFocusInWindow();
	}

	public void focusLost(FocusEvent e){
		calculadora.requestFocusInWindow();
	}

	public static void main(String []args){
		JFrame ventana= new JFrame("Adivina el numero");
		Juego juego= new Juego();
		ventana.getContentPane().add(juego);
		ventana.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		ventana.pack();
		ventana.setVisible(true);
	}

	
	private boolean focus= true;
	private boolean win= false;
	private Instrucciones pInst;
	private final static String VUELVE_INTENTAR="<FONT COLOR=" + "'#fcbd2f' FACE='arial'>" + " Vuelve a Intentarlo";
	private JButton verificar;
	CalculadoraE calculadora;
	
	
}
