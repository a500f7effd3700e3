package app.asn1;

import ui.AnimationEndAction;
import ui.DialogShowListener;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;

public abstract class Asn1Utils {

    /**
     * Throws ClassCastException unless the listener also implements AnimationEndAction.
     */
    public static void applyOptions(DialogShowListener dialogShowListener){
        ((AnimationEndAction) dialogShowListener).apply(false, true);
    }

    // Wraps the first vector in a sequence, appends it to the second and returns a fresh empty vector.
    public static ASN1EncodableVector appendSequence(ASN1EncodableVector asn1EncodableVector, ASN1EncodableVector asn1EncodableVector2){
        // The DERSequence takes the vector's current elements, so the caller should continue with
        // the returned vector rather than reuse the first one.
        asn1EncodableVector2.add(new DERSequence(asn1EncodableVector));
        return new ASN1EncodableVector();
    }
}
