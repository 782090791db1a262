/*
 * Keeps a stack of DocumentState objects, seeded by the constructor with a root state that
 * getRootState reads from the bottom; after that root is popped, peek and pop throw
 * EmptyStackException.
 */
package com.tf.writefilter.doc;

import java.util.Stack;

public class DocumentStateStack {

    private Stack states = new Stack();
    	
    public DocumentStateStack() {
		pushState(new DocumentState());
    }

	public void pushState(DocumentState state) {
		states.push(state);
	}

	public DocumentState peekState() {
		return (DocumentState) states.peek();
	}

	public DocumentState popState() {
		return (DocumentState) states.pop();
	}

    public DocumentState getRootState() {
        return (DocumentState) states.firstElement();
    }
}
