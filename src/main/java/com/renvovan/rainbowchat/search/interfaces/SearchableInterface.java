/*
 * Contract for a searchable component: search takes a keyword, and clear takes no input.
 */
package com.renvovan.rainbowchat.search.interfaces;

public interface SearchableInterface {
    void search(String keyword);

    void clear();
}
