/*
 * An empty Serializable type with no fields or methods.
 */
package cn.garnetor.richcat.mvp.model;

import java.io.Serializable;

public class FurtherEntity implements Serializable {
}
