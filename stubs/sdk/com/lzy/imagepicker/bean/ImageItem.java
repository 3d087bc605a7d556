/*
 * Stand-in for lzy ImagePicker's ImageItem: one picture, by its file path.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
}
