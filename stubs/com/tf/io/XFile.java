// Stand-in for the com.tf.io module of the larger program: a file name.
package com.tf.io;

import java.io.File;

public class XFile extends File {

	public XFile(String path) {
		super(path);
	}
}
