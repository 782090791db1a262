/*
 * Converts one Word file from the command line: WordDoc parses args[0] and its XML bytes go to
 * args[1]. Bad usage exits with status 2, and a ConverterException exits with status 1.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import com.tf.writefilter.ConverterException;
import com.tf.writefilter.doc.WordDoc;

/**
 * The host's part: reads a .doc, answers its password, writes the XML.
 * Usage: ConvertDoc in.doc out.xml [password]
 */
public class ConvertDoc {

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: ConvertDoc in.doc out.xml [password]");
			System.exit(2);
		}
		final String password = args.length > 2 ? args[2] : null;
		WordDoc doc = new WordDoc();
		try (InputStream in = new FileInputStream(args[0])) {
			// Every password request gets the same answer, the third argument or null, whatever
			// document name is asked about.
			doc.parseStream(in, args[0], documentName -> password);
		} catch (ConverterException e) {
			System.err.println("conversion failed, type " + e.getType());
			System.exit(1);
		}
		// The output file is opened only after parsing succeeds, so a failed conversion never
		// creates or truncates it.
		try (OutputStream out = new FileOutputStream(args[1])) {
			out.write(doc.getXmlBytes());
		}
	}
}
