// Stand-in for the com.tf.ole.compatibility module of the larger program: an unreadable ObjectPool storage.
package com.tf.ole.compatibility;

public class ObjectPoolException extends Exception {
}
