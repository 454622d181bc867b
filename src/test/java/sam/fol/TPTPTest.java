/*
 * Tests TPTP conversion. TPTP2Fol reads a .p problem and writes problem.p.fol beside it, made of
 * role:mode:annotation: records. The drop test starts the converter with main and finds its
 * visible frame titled TPTP. It then hands the label's transfer handler a file list, as a drop
 * would, and expects the same file as a direct conversion.
 */
package sam.fol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TPTPTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The % line is a comment. In the output, $true is expected as plain true.
	 */
	static final String PROBLEM = "% a small problem\n"
		+ "fof(a1,axiom,( ! [X] : ( man(X) => mortal(X) ) )).\n"
		+ "fof(a2, axiom, ( ~( ! [X] : p(X) ) )).\n"
		+ "fof(c,conjecture,( $true & mortal(socrates) )).\n";

	File problem() throws Exception {
		File tptp = folder.newFile( "problem.p" );
		Files.write( tptp.toPath(), PROBLEM.getBytes() );
		return tptp;
	}

	static String read( File f ) throws Exception {
		return new String( Files.readAllBytes( f.toPath() ) );
	}

	@Test
	public void aFofProblemIsWrittenAsFolRecords() throws Exception {
		File fol = TPTP.TPTP2Fol( problem() );
		assertEquals( "problem.p.fol", fol.getName() );
		assertEquals( "axiom:fof:a1:\n ! [X] : ( man(X) => mortal(X) ) .\n\n\n"
			+ " axiom:fof:a2:\n ~ ! [X] : p(X) .\n\n\n"
			+ "conjecture:fof:c:\n( true & mortal(socrates) ).\n\n\n", read( fol ) );
	}

	@Test
	public void aFileDroppedOnTheWindowIsConverted() throws Exception {
		final File tptp = problem();
		TPTP.main( new String[ 0 ] );
		JFrame frame = null;
		// Frame.getFrames returns every frame made in this JVM, so only a visible frame with the
		// TPTP title is taken.
		for (Frame f : Frame.getFrames())
			if (f.getTitle().equals( "TPTP" ) && f.isVisible()) frame = (JFrame) f;
		JLabel drop = (JLabel) frame.getContentPane().getComponent( 0 );
		Transferable files = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] { DataFlavor.javaFileListFlavor }; }
			public boolean isDataFlavorSupported( DataFlavor flavor ) { return flavor.equals( DataFlavor.javaFileListFlavor ); }
			public Object getTransferData( DataFlavor flavor ) { return Collections.singletonList( tptp ); }
		};
		assertTrue( drop.getTransferHandler().importData( drop, files ) );
		// A direct conversion gives the expected text, and the dropped file must have been written
		// under the same name.
		assertEquals( read( TPTP.TPTP2Fol( tptp ) ), read( new File( tptp + ".fol" ) ) );
		frame.dispose();
	}
}
