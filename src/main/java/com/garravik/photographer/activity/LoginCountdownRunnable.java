/*
 * Each run calls the login activity's updateCountdown once; scheduling is up to whoever posts it.
 */
package com.garravik.photographer.activity;

class LoginCountdownRunnable implements Runnable{
	
	final LoginActivity activity;
	
	LoginCountdownRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateCountdown();
	}
	
}
