package com.jalroza.underwater.jewelsmania;

// This package's own timer holder, not java.util.Timer or android.os.CountDownTimer.
public class Timer {

	public Timer()
	{
	}

}
