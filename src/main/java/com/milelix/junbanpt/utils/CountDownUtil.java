package com.milelix.junbanpt.utils;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Counts down a number of seconds and posts the time left, formatted with the pattern given
 * (e.g. "mm:ss" gives "14:59"), to secondLivedata once a second; the last value is the zero time.
 */
public class CountDownUtil {

    public final MutableLiveData<String> secondLivedata = new MutableLiveData<>();
    private final SimpleDateFormat format;
    private int seconds;
    private CountDownTimer timer;

    public CountDownUtil(String pattern) {
        format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Sets the seconds to count down from; a running countdown is stopped.
     */
    public void init(int seconds) {
        cancel();
        this.seconds = Math.max(0, seconds);
        secondLivedata.postValue(format(this.seconds));
    }

    public void start() {
        cancel();
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondLivedata.postValue(format((int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                secondLivedata.postValue(format(0));
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private String format(int secondsLeft) {
        return format.format(new Date(secondsLeft * 1000L));
    }
}
