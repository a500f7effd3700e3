/*
 * Cancellable scroll request that records a target index and offset and may own a Registration.
 * Cancelling happens once: it marks the request, removes the registration's node from the registry
 * map, moves that node out of the pending tail of the root's children, and drops the registration.
 */
package app.lazylist2;

import layout.Registration;
import layout.Registry;

import node.Node;

public final class ScrollRequest implements Cancellable {
    public ScrollRequest(final int index, final long scrollOffset) {
        this.index = index;
        this.scrollOffset = scrollOffset;
    }

    public boolean cancelled;
    public Registration registration;
    public final int index;
    public final long scrollOffset;

    @Override
    public final void cancel() {
        // cancelled is set before any check, so if a check throws, the request still counts as
        // cancelled and a later call does nothing.
        if (!cancelled) {
            cancelled = true;
            Registration registration = this.registration;
            if (registration != null) {
                Registry registry = registration.registry;

                registry.prepare();
                Node removedNode = (Node) registry.nodes.remove(registration.key);
                if (removedNode != null) {
                    boolean valid = false;
                    if (registry.pendingCount > 0) {
                        valid = true;
                    }

                    if (!valid) {
                        throw new IllegalStateException("Check failed.");
                    } else {
                        Node root = registry.root;
                        int index = root.getChildren().indexOf(removedNode);
                        valid = false;
                        // The node must sit among the last pendingCount children.
                        if (index >= root.getChildren().size() - registry.pendingCount) {
                            valid = true;
                        }

                        if (!valid) {
                            throw new IllegalStateException("Check failed.");
                        } else {
                            ++registry.removedCount;
                            --registry.pendingCount;
                            // Example: 10 children, pendingCount 3, removedCount 0, node at 8: the
                            // counts become 1 removed and 2 pending, newIndex is 10 - 2 - 1 = 7,
                            // and the node moves from 8 to 7.
                            int newIndex = root.getChildren().size() - registry.pendingCount - registry.removedCount;
                            root.isUpdating = true;
                            root.moveRange(index, newIndex, 1);
                            root.isUpdating = false;
                            registry.trim(newIndex);
                        }
                    }
                }
            }

            this.registration = null;
        }
    }
}
