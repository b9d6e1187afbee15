package com.sy.view.album.bean;

/**
 * One directory of images in the photo chooser's folder list.
 */
public class ImageFolder {
    private String dir;
    private String firstImagePath;
    /** The last path segment with its leading slash, e.g. "/Camera". */
    private String name;
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
        this.name = dir.substring(dir.lastIndexOf('/'));
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
