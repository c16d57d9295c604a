/*
 * Observer whose update does nothing; it only keeps a reference to the ShellHandler it was built
 * with.
 */
package cn.zenbedex.android.shell;

import java.util.Observable;
import java.util.Observer;

class EmptyObserver implements Observer {

	final ShellHandler owner;

	public EmptyObserver(ShellHandler owner) {
		this.owner = owner;
	}

	public void update(Observable observable, Object data) {
	}
}
