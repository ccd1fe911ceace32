package com.renvovan.rainbowchat.logic.chat_group.impl;

import java.util.HashMap;

/**
 * One {@link ProhibitSpeechChecker} per group, kept for the login session.
 */
public class ProhibitSpeechCheckerProvider {
    private static ProhibitSpeechCheckerProvider instance = null;

    private final HashMap<String, ProhibitSpeechChecker> checkers = new HashMap<>();

    public static synchronized ProhibitSpeechCheckerProvider getInstance() {
        if (instance == null)
            instance = new ProhibitSpeechCheckerProvider();
        return instance;
    }

    /** The checker of the given group, made on first use. */
    public synchronized ProhibitSpeechChecker getChecker(String gid) {
        ProhibitSpeechChecker c = checkers.get(gid);
        if (c == null) {
            c = new ProhibitSpeechChecker(gid);
            checkers.put(gid, c);
        }
        return c;
    }

    /** Drops all checkers (at logout). */
    public synchronized void clear() {
        checkers.clear();
    }
}
