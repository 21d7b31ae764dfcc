// Stand-in for MVPArt's GlideImageLoaderStrategy; the app only registers it and loads images through GlideArt.
package me.jessyan.art.http.imageloader.glide;

public class GlideImageLoaderStrategy {
}
