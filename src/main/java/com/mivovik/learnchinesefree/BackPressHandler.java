package com.mivovik.learnchinesefree;

/** Back on the home screen: nothing is closed, so the home screen stays open. */
public class BackPressHandler {

    public static void handle() {
    }
}
