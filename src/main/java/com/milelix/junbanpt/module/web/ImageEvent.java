/*
 * Carries a type tag, a text field and a list of URLs; ShowImageActivity acts only on type
 * "showImage".
 */
package com.milelix.junbanpt.module.web;

import java.util.List;

public class ImageEvent {
    public String type;
    public String contect;
    public List<String> imageBeans;

    public ImageEvent(String type, String contect, List<String> imageBeans) {
        this.type = type;
        this.contect = contect;
        this.imageBeans = imageBeans;
    }
}
