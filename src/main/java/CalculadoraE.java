import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The game's calculator: a display over a 4x4 grid of keys, painted on a texture. Digits are
 * handled here; Juego attaches the handlers of the operator keys and the "=" key.
 */
public class CalculadoraE extends PanelTextura
{
	public CalculadoraE(int ancho, int alto)
	{
		super("imagenes/textura.gif");
		setLayout(new BorderLayout(4,4));
		setBorder(BorderFactory.createEmptyBorder(6,6,6,6));
		setSize(new Dimension(ancho,alto));
		setPreferredSize(new Dimension(ancho,alto));
		setFocusable(true);

		display= new JLabel("0", JLabel.RIGHT);
		display.setOpaque(true);
		display.setBackground(Color.white);
		display.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
		add(display, BorderLayout.NORTH);

		opera= new JButton[]{tecla("+"), tecla("-"), tecla("/"), tecla("*")};
		enter= new JButton[]{tecla("="), tecla("C")};
		JButton []digitos= new JButton[10];
		ActionListener digito= new ActionListener(){
			public void actionPerformed(ActionEvent e){
				digito(e.getActionCommand());
			}
		};
		for (int i=0; i<10; i++){
			digitos[i]= tecla(String.valueOf(i));
			digitos[i].addActionListener(digito);
		}

		JPanel teclas= new JPanel(new GridLayout(4,4,3,3));
		teclas.setOpaque(false);
		JButton []orden= {digitos[7], digitos[8], digitos[9], opera[2],
				digitos[4], digitos[5], digitos[6], opera[3],
				digitos[1], digitos[2], digitos[3], opera[1],
				digitos[0], enter[1], enter[0], opera[0]};
		for (int i=0; i<orden.length; i++) teclas.add(orden[i]);
		add(teclas, BorderLayout.CENTER);

		// The keyboard does what the keys on screen do.
		addKeyListener(new KeyAdapter(){
			public void keyTyped(KeyEvent e){
				char c= e.getKeyChar();
				if (Character.isDigit(c)) digito(String.valueOf(c));
				else if ("+-/*".indexOf(c)>=0){
					if (!borrarDisplay) verifica();
					actualiza(c);
				}else if (c=='\n'){
					verifica();
					borrarDisplay= true;
				}
			}
		});
	}

	private JButton tecla(String texto)
	{
		JButton b= new JButton(texto);
		b.setMargin(new Insets(0,0,0,0));
		// The keys never take focus, so the keyboard keeps reaching the calculator.
		b.setFocusable(false);
		return b;
	}

	private void digito(String d)
	{
		if (borrarDisplay || display.getText().equals("0")){
			display.setText(d);
			borrarDisplay= false;
		}else display.setText(display.getText()+d);
	}

	public String getDisplay()
	{	return display.getText(); }

	/** The player starts from the new number: a pending operation is dropped. */
	public void setDisplay(String texto)
	{
		display.setText(texto);
		operacion= ' ';
		borrarDisplay= true;
	}

	public JButton[] getEnter()
	{	return enter; }

	public void actualiza(char op)
	{
		memoria= Double.parseDouble(display.getText());
		operacion= op;
		borrarDisplay= true;
	}

	public void verifica()
	{
		double n= Double.parseDouble(display.getText());
		double r;
		switch (operacion){
			case '+': r= memoria+n; break;
			case '-': r= memoria-n; break;
			case '/': r= memoria/n; break;
			case '*': r= memoria*n; break;
			default: return;
		}
		operacion= ' ';
		// A whole result shows as a whole number, so Verificar can compare it with the answer.
		display.setText(r==(long)r ? String.valueOf((long)r) : String.valueOf(r));
	}

	JButton []opera;
	JButton []enter;
	boolean borrarDisplay= true;
	private JLabel display;
	private double memoria;
	private char operacion= ' ';
}
