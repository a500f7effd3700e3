/*
 * Holds one static value built at class load from ComposeLambda.content.
 */
package app.flashsale.ui;

import app.ui.compose.ComposeLambda;

public abstract class ComposeCache {
    public static final u0.c_2 sharedState = ej.b_2.t(ComposeLambda.content, false, -1597758522);
}
