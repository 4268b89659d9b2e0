package com.garderen.config.util;

import java.io.IOException;
import java.io.PrintStream;

/**
 * This class attempts to erase characters echoed to the console.
 */

public class PasswordMaskingThread extends Thread {

	private volatile boolean typing = true;
	private String prompt;

	private PrintStream ps;

	public PasswordMaskingThread(String prompt) {
		// run() reprints this every 5 ms. The blanks overwrite echoed characters, and the second
		// prompt puts the cursor back after it.
		this.prompt = "\r" + prompt + "     " + "\r" + prompt; // extra spaces in case the user tries to spill over
		this.ps = System.out;
	}

	public PasswordMaskingThread(String prompt, PrintStream ps) {
		this.prompt = "\r" + prompt + "     " + "\r" + prompt; // extra spaces in case the user tries to spill over
		this.ps = ps;
	}

	public void run() {
		while (typing) {
			try {
				sleep(5);
			} catch (InterruptedException ie) {
				// un-concerned
			}
			if (typing) {
				ps.print(prompt);
			}
			ps.flush();
		}
	}
	public String getPassword() throws IOException{
		String password = "";
		int c;
		while(true){
			c = System.in.read();
			// Once a character has been read, run() stops repainting.
			typing = false;
			if(c == -1){
				break;
			}
			// "\r\n" or "\n" ends input. A '\r' followed by anything else drops both characters.
			if(c == '\r'){
				c = System.in.read();
				if(c == '\n'){
					break;
				}

			} else if(c == '\n'){
				break;
			} else {
				password += (char)c;
			}
		}
		return password;
	}
}
