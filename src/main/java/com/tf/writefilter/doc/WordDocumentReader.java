/*
 * Opens a Word binary document held in an OLE compound file, reads the FIB from the start of its
 * WordDocument stream, and exposes the main, table and data streams and the object pool as
 * in-memory readers. The constructor only opens the compound file and loads the FIB, which also
 * decides whether the document is encrypted. loadStreams must be called afterwards, or every
 * stream getter returns null. The table stream is loaded first, so the password is requested and
 * checked before the main and data streams are passed to the same decryptor. Static helpers test a
 * byte array by comparing the FIB identifier with WORD_MAGIC_NUMBER.
 */
package com.tf.writefilter.doc;

import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.ole.compatibility.ObjectPoolException;
import com.tf.ole.compatibility.ObjectPoolReader;
import com.tf.ole.compound.CompoundFile;
import com.tf.ole.compound.CompoundFormatException;
import com.tf.ole.compound.CompoundStorage;
import com.tf.ole.compound.CompoundStream;
import com.tf.ole.property.DocumentSummaryInformation;
import com.tf.ole.property.PropertyException;
import com.tf.ole.property.PropertyReadException;
import com.tf.ole.property.PropertySetStream;
import com.tf.ole.property.SummaryInformation;
import com.tf.writefilter.DebugCheck;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.ParseOptions;
import com.tf.writefilter.doc.structure.Fib;
import com.tf.writefilter.xmlmodel.ByteReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Entry point of doc parsing
 * 
 *
 */
public class WordDocumentReader {

	/** File Id for Word file */
	public static final int WORD_MAGIC_NUMBER = 0xA5EC;

	/**
	 * Number of bytes copied from the start of the WordDocument stream into the Fib buffer, both
	 * in loadFib and in isWordDocumentStream.
	 */
	public static final int FIB_SIZE = 1474;

	/**
	 * Bytes of the FIB kept as read from the file when decrypted main stream bytes are copied over
	 * it in loadMainStream.
	 */
	private static final int ENCRYPTION_HEADER_SIZE = 68;

	/** The compound file handler */
	private CompoundStorage compoundFile = null;

	/** The FIB */
	private Fib fib = null;

	/** The data streams */
	private ByteReader mainStream = null;
	/**
	 * These readers stay null until loadStreams runs; dataStream, objectPool and objectPoolEntries
	 * also stay null when the file has no Data stream or ObjectPool storage.
	 */
	private ByteReader tableStream = null;
	private ByteReader dataStream = null;
	private ObjectPoolReader objectPool = null;
	private Hashtable objectPoolEntries = null;

	/**
	 * Set only in loadFib, when the FIB encryption flag is 1 and the document has an RC4
	 * encryption header.
	 */
	private Decryptor decryptor = null;
	private boolean encrypted = false;

	/**
	 * May be null; an encrypted document then fails in loadTableStream with PASSWORD_REQUIRED.
	 */
	private ParseOptions passwordProvider = null;
	private String documentName = null;

	/**
	 * Constructor
	 * 
	 * @param file
	 *            the doc file
	 * @param optionProvider
	 *            supplies the password for encrypted files
	 * @throws IOException
	 */
	public WordDocumentReader(XFile file, ParseOptions optionProvider)
			throws WordDocException, IOException {
		// The whole file is read into memory and parsing goes through the byte-array constructor.
		this(XFUtil.readFile(file), file.getName(), optionProvider);
	}

	public WordDocumentReader(byte[] data, String documentName,
			ParseOptions optionProvider) throws WordDocException {
		try {
			compoundFile = CompoundFile.open(data);
		} catch (CompoundFormatException e) {
			throw new WordDocException(WordDocException.STRUCTURE_INVALID);
		} catch (IOException e) {
			throw new WordDocException(WordDocException.STREAM_READ_FAILED);
		}

		// loadFib does not use the password provider, so the provider can be stored after it.
		loadFib();

		// for password
		passwordProvider = optionProvider;
		this.documentName = documentName;
	}

	/**
	 * Order matters: loadTableStream verifies the password, and the later loaders decrypt with the
	 * same decryptor.
	 */
	public void loadStreams() throws WordDocException {
		loadTableStream();
		loadMainStream();
		loadDataStream();
		loadObjectPool();
	}

	/**
	 * Reads the FIB placed at the beginning of the WordDocument stream and
	 * prepares decryption when the document is encrypted.
	 */
	private void loadFib() throws WordDocException {
		// locate WordDocumentStream and read FIB which is placed at the
		// beginning
		// of the file
		CompoundStream stream = compoundFile.getStream("WordDocument");

		if (stream == null) {
			throw new WordDocException(WordDocException.STREAM_MISSING);
		}

		if (stream != null) {

			byte[] fibMem = new byte[FIB_SIZE];

			try {
				stream.reset();
				// Resetting first puts the read at offset 0, where the FIB begins.
				stream.read(fibMem, 0, fibMem.length);
			} catch (IOException ex) {
				ex.printStackTrace();
				throw new WordDocException(WordDocException.STREAM_READ_FAILED);
			}

			fib = new Fib(fibMem);

			try {
				stream.close();
			} catch (IOException e) {
				throw new WordDocException(WordDocException.STREAM_CLOSE_FAILED);
			}

			// FIB versions below 0x3f are rejected as the older Word format.
			if (fib.getNFib() < 0x3f) {
				throw new WordDocException(WordDocException.OLD_WORD2_FORMAT);
			}

			// fEncrypted
			if (DocUtils.toBooleanFlag(fib.isEncrypted())) {
				// check password protection
				if (!fib.isRc4EncryptionHeader()) {
					// An encrypted document without an RC4 header cannot be decrypted here.
					throw new WordDocException(WordDocException.ENCRYPTED_UNREADABLE);
				}
				decryptor = new Decryptor();
				encrypted = true;
			}
		}
	}

	private void loadMainStream() throws WordDocException {
		CompoundStream mainStream = compoundFile.getStream("WordDocument");

		if (mainStream == null) {
			throw new WordDocException(WordDocException.STREAM_MISSING);
		}
		byte[] mainStreamBytes = new byte[mainStream.getSize()];

		try {
			mainStream.reset();
			mainStream.read(mainStreamBytes, 0, mainStreamBytes.length);
			if (encrypted) {
				mainStreamBytes = decryptor.decrypt(mainStreamBytes);
				// refresh the FIB with the decrypted bytes after the header
				byte[] fibBytes = fib.getData();
				// Example: a 1474-byte FIB and a 10000-byte main stream give min(1474, 10000) - 68
				// = 1406 bytes, copied from offset 68 in both arrays; a main stream shorter than
				// 69 bytes gives no copy.
				int fibCopyLength = Math.min(fibBytes.length,
						mainStreamBytes.length) - ENCRYPTION_HEADER_SIZE;
				if (fibCopyLength > 0) {
					System.arraycopy(mainStreamBytes, ENCRYPTION_HEADER_SIZE,
							fibBytes, ENCRYPTION_HEADER_SIZE, fibCopyLength);
				}
			}
		} catch (IOException ex) {
			throw new WordDocException(WordDocException.STREAM_READ_FAILED);
		}

		// Assigns the field through this, because the local variable mainStream is the compound
		// stream, which is closed next.
		this.mainStream = new ByteReader(mainStreamBytes);

		try {
			mainStream.close();
		} catch (IOException e) {
			throw new WordDocException(WordDocException.STREAM_CLOSE_FAILED);
		}
	}

	private void loadTableStream() throws WordDocException {
		if (DebugCheck.ENABLED) {
			DebugCheck.check(fib.getWhichTblStm() == 0 || fib.getWhichTblStm() == 1,
					"Invalid fWhichTblStm...", true);
		}
		// The stream name comes from the FIB table flag, so 0 gives "0Table" and 1 gives "1Table".
		String tableStreamName = fib.getWhichTblStm() + "Table";
		CompoundStream streamHandler = compoundFile
				.getStream(tableStreamName);

		if (streamHandler == null) {
			throw new WordDocException(WordDocException.STREAM_MISSING);
		}

		byte[] streamBytes = new byte[streamHandler.getSize()];

		try {
			streamHandler.read(streamBytes, 0, streamBytes.length);

			if (encrypted) {
				if (passwordProvider == null) {
					throw new WordDocException(WordDocException.PASSWORD_REQUIRED);
				}

				String pass = passwordProvider.getPassword(documentName);

				if (pass == null) {
					throw new WordDocException(WordDocException.PASSWORD_REQUIRED);
				}
				// The password is checked against the table bytes while they are still encrypted;
				// they are decrypted only if the check passes.
				if (decryptor.verifyPassword(pass, streamBytes)) {
					streamBytes = decryptor.decrypt(streamBytes);
				} else {
					throw new WordDocException(WordDocException.PASSWORD_WRONG);
				}
			}

		} catch (IOException ex) {
			throw new WordDocException(WordDocException.STREAM_READ_FAILED);
		}
		tableStream = new ByteReader(streamBytes);
		try {
			streamHandler.close();
		} catch (IOException e) {
			throw new WordDocException(WordDocException.STREAM_CLOSE_FAILED);
		}
	}

	private void loadDataStream() throws WordDocException {
		// The Data stream is optional; when it is absent, dataStream stays null and no error is
		// raised.
		CompoundStream stream = compoundFile.getStream("Data");
		if (stream != null) {
			byte[] bytes = new byte[stream.getSize()];
			try {
				stream.read(bytes, 0, bytes.length);
				if (encrypted) {
					bytes = decryptor.decrypt(bytes);
				}
			} catch (IOException ex) {
				throw new WordDocException(WordDocException.STREAM_READ_FAILED);
			}
			dataStream = new ByteReader(bytes);
			try {
				stream.close();
			} catch (IOException e) {
				throw new WordDocException(WordDocException.STREAM_CLOSE_FAILED);
			}
		}
	}

	private void loadObjectPool() throws WordDocException {
		// The ObjectPool storage is optional; when it is absent, both object pool fields stay
		// null.
		CompoundStorage node = compoundFile.getStorage("ObjectPool");
		if (node != null) {
			try {
				objectPool = new ObjectPoolReader(node);
			} catch (ObjectPoolException ex) {
				ex.printStackTrace();
			}
			objectPoolEntries = new Hashtable();

			// Any exception while listing is caught, so the map keeps only the names added before
			// the failure, possibly none.
			try {
				for (Enumeration e = objectPool.getEntryNames(); e.hasMoreElements();) {
					String name = (String) e.nextElement();
					// Each entry gets only its name; the same name is used as the map key.
					ObjectPoolEntry entry = new ObjectPoolEntry();
					entry.setName(name);
					objectPoolEntries.put(name, entry);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public SummaryInformation getSummaryInformation() {
		// The property set at index 1 is read as SummaryInformation; null is returned when it is
		// absent or parsing throws.
		Object tmp = compoundFile.getPropertySet(1);

		SummaryInformation pinfo = null;

		if (tmp != null) {
			PropertySetStream pstream = (PropertySetStream) tmp;
			try {
				pinfo = pstream.getSummaryInformation();
			} catch (PropertyException ex) {
				ex.printStackTrace();
			} catch (PropertyReadException ex) {
				ex.printStackTrace();
			}
		}

		return pinfo;
	}

	public DocumentSummaryInformation getDocumentSummaryInformation() {
		// Index 2 is read as DocumentSummaryInformation, with the same null result on absence or
		// parse errors.
		Object tmp = compoundFile.getPropertySet(2);

		DocumentSummaryInformation docinfo = null;

		if (tmp != null) {
			PropertySetStream pstream = (PropertySetStream) tmp;
			try {
				docinfo = pstream.getDocumentSummaryInformation();
			} catch (PropertyException ex) {
				ex.printStackTrace();
			} catch (PropertyReadException ex) {
				ex.printStackTrace();
			}
		}

		return docinfo;
	}

	/**
	 * Checks the input data ( must read from word file )
	 * 
	 * @param input
	 *            the data to check
	 * 
	 * @return true if data is filled in by word file
	 */
	public static boolean isWordDocument(byte[] input) {
		try {
			// Compound format errors reach here wrapped as IOException, so malformed input returns
			// false instead of throwing.
			return isWordDocumentStream(getWordDocumentStream(input));
		} catch (IOException ioex) {
			return false;
		}
	}

	/*
	 * return the stream pointing to "WordDocument".
	 */
	public static CompoundStream getWordDocumentStream(byte[] input)
			throws IOException {
		// Stays null when the compound file has no WordDocument stream, which isWordDocumentStream
		// reports as false.
		CompoundStream stream = null;
		try {
			CompoundStorage compoundFile = CompoundFile.open(input);
			if (compoundFile != null) {
				stream = compoundFile
						.getStream("WordDocument");
			}
		} catch (CompoundFormatException ex) {
			// Keeps the format exception as the cause, so callers that catch only IOException
			// still see the original error.
			IOException ioex = new IOException(ex.getMessage());
			ioex.initCause(ex);
			throw ioex;
		}
		return stream;
	}

	/**
	 * Checks the input stream ( must read from word file ). The input stream
	 * must be the "WordDocument" stream of a compound file.
	 * 
	 * @param stream
	 *            the stream to check
	 * 
	 * @return true if stream is filled in by word file
	 */
	public static boolean isWordDocumentStream(CompoundStream stream) {
		Fib fib;
		byte[] fibMem;

		try {
			if (stream == null) {
				return false;
			}

			fibMem = new byte[FIB_SIZE];

			// Reads from the stream's current position with no reset, then closes the stream, so
			// the caller cannot reuse it.
			stream.read(fibMem, 0, fibMem.length);
			fib = new Fib(fibMem);

			stream.close();
		} catch (IOException ioex) {
			return false;
		}

		if (fib.getWIdent() == WordDocumentReader.WORD_MAGIC_NUMBER) {
			return true;
		}
		// Logs the unexpected identifier in hex, only when debug logging is enabled.
		if (DebugLog.ENABLED) {
			System.out.println("Word Magic Number: "
					+ Integer.toHexString(fib.getWIdent()));
		}

		return false;
	}

	public Fib getFib() {
		return fib;
	}

	public ByteReader getDataStream() {
		return dataStream;
	}

	public ByteReader getMainStream() {
		return mainStream;
	}

	public ByteReader getTableStream() {
		return tableStream;
	}

	public ObjectPoolReader getObjectPool() {
		return objectPool;
	}

	public Hashtable getObjectPoolEntries() {
		return objectPoolEntries;
	}

	/**
	 * Returns null before loadStreams, when there is no ObjectPool storage, or when the key is not
	 * a listed entry name.
	 */
	public ObjectPoolEntry getObjectPoolEntry(String key) {
		if (objectPoolEntries == null)
			return null;
		return (ObjectPoolEntry) objectPoolEntries.get(key);
	}
}
