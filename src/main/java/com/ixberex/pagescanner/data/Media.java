/*
 * Serializable holder of one file path, so a page can travel as an Intent extra.
 */
package com.ixberex.pagescanner.data;

import java.io.Serializable;

public class Media implements Serializable {

    private final String path;

    public Media(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
