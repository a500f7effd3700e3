/*
 * Adds no members of its own; it only extends Spec under a new name.
 */
package app.order.list;

import wd.Spec;

public interface OrderStateSpec extends Spec {}
