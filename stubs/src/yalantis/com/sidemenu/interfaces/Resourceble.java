/*
 * Stand-in for the Side-Menu.Android library (yalantis.com.sidemenu), which is not served: an item
 * of the side menu, with its name and the image resource it shows.
 */
package yalantis.com.sidemenu.interfaces;

public interface Resourceble {
    int getImageRes();

    String getName();
}
