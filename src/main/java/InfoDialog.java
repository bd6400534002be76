/*
 * Builds a modal dialog, titled and centred on its owner frame, that loads the given HTML page
 * into a read-only JEditorPane inside a scroll pane, with a borderless icon button underneath that
 * disposes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A modal dialog that shows an HTML page, with one button that closes it.
 */
public class InfoDialog extends JDialog
{
	public InfoDialog(Frame owner, URL pagina, String titulo, ImageIcon cerrarIcon)
	{
		super(owner, titulo, true);
		JEditorPane texto= new JEditorPane();
		// If the page cannot be opened, the error goes to standard error and the dialog still
		// opens, with an empty pane.
		try {
			texto.setPage(pagina);
		} catch (IOException e){
			System.err.println("Couldn't find file: " + pagina);
		}
		texto.setEditable(false);

		JButton cerrar= new JButton(cerrarIcon);
		cerrar.setBorderPainted(false);
		cerrar.setFocusPainted(false);
		cerrar.setContentAreaFilled(false);
		cerrar.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				dispose();
			}
		});
		JPanel abajo= new JPanel();
		abajo.setBackground(Color.white);
		abajo.add(cerrar);

		getContentPane().add(new JScrollPane(texto), BorderLayout.CENTER);
		getContentPane().add(abajo, BorderLayout.SOUTH);
		setSize(450,350);
		// Runs after setSize, so the centring uses the final 450x350 size.
		setLocationRelativeTo(owner);
	}
}
