/*
 * Final class implementing x_2 that only carries a ContentLoader reference.
 */
package net.lanrorel.mojito.photoviewimageviewloader;

import androidx.lifecycle.x_2;

import loader.ContentLoader;

public final class PhotoViewContentLoaderImpl implements x_2 {
    /**
     * Null until assigned, and any caller may replace it.
     */
    public ContentLoader contentLoader;
}
