/*
 * Lays out the question screen by placing a header, a progress box and an e0.u_2.a call driven by
 * pagerState against references from a shared o2.p_2. Each run clears the constraint list, reuses
 * or creates the cached reference source, and then takes three references. Three lambdas (back
 * handler, progress chain and bottom anchor) are kept across runs through G() and n0(). Each is
 * rebuilt only when an input it captures reports a change through e(), or when G() returns the
 * fh.a_2.n sentinel.
 */
package app.demographics2

import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.model.remote.DemographicsScreens
import constants.ScreenConstants
import header.DemographicsHeader
import ui.style.ColorPalette

class DemographicsQuestionsContent(
    private val constraints: o2.p_2,
    private val onDismiss: Function0<*>,
    private val pagerState: e0.z_2,
    private val fragment: DemographicsQuestionsFragment,
    private val screens: DemographicsScreens,
    private val onContinue: e0.r_2,
    private val sharedSelectionState: n0.f1_2<Boolean>,
    private val pageIndex: Int,
    private val selectedOption: n0.f1_2<Boolean>,
    private val pageAction: m2.f_2
) : Function2<n0.i_2, Int, Unit> {

    override fun invoke(composer: n0.i_2, changed: Int) {
        // The masked bits must be exactly 2; only then, and only if D() is true, X() runs instead
        // of building the screen.
        if (((changed and 0xb) xor 2) == 0 && (composer as n0.y_2).D()) {
            composer.X()
        } else {
            // Reset before the refs are taken, so each run starts with an empty list and c at 0.
            constraints.a.clear()
            constraints.c = 0
            val cache = constraints.b
            val refs = cache ?: bl.c_2(constraints).also {
                constraints.b = it
            }
            // startRef positions the header and is the anchor for BottomAnchorConstraint, endRef
            // positions the progress box, and barRef positions the e0.u_2.a call.
            val startRef = (refs.c as o2.p_2).b()
            val endRef = (refs.c as o2.p_2).b()
            val barRef = (refs.c as o2.p_2).b()
            val modifierRoot = z0.i_2.b
            val barModifier = o2.p_2.a(modifierRoot, startRef, u4.a_2.E)
            val hasPages = pagerState.k() > 0

            val question = fragment.getString(screens.question)
            val details = fragment.getString(screens.details)

            val composerImpl = composer as n0.y_2
            composerImpl.c0(1157296644)
            val backChanged = composerImpl.e(onContinue)
            val backValue = composerImpl.G()
            val empty = fh.a_2.n
            // Rebuilt when onContinue differs from the remembered value or nothing was stored yet;
            // otherwise the earlier w.d0_2 instance is reused.
            val backHandler = if (backChanged || backValue === empty) {
                val newBack = w.d0_2(15, onContinue)
                composerImpl.n0(newBack)
                newBack
            } else {
                backValue
            }
            composerImpl.s(false)

            DemographicsHeader(
                barModifier,
                hasPages,
                question,
                details,
                backHandler as Function0<Unit>,
                w.w_2(fragment, 21, screens),
                composerImpl,
                0,
                0
            )

            // ConstraintLayout box for progress bar
            val boxModifier = un.f0_2.n()
            composerImpl.c0(1618982084)
            // Uses the non-short-circuit or, so e() is called for all three inputs on every run.
            val progressChainChanged = composerImpl.e(sharedSelectionState) or
                    composerImpl.e(barRef) or
                    composerImpl.e(startRef)
            val progressChain = composerImpl.G()
            val progressChainBlock = if (
                progressChainChanged ||
                progressChain === empty
            ) {
                // barRef is passed as startRef and startRef as endRef, so when not selected the
                // chain spans from barRef.c to startRef.e.
                val newChain = ConstraintChainLambda(
                    sharedSelectionState,
                    barRef,
                    startRef,
                    0
                )
                composerImpl.n0(newChain)
                newChain
            } else {
                progressChain
            }
            composerImpl.s(false)

            val progressBoxModifier = o2.p_2.a(
                boxModifier,
                endRef,
                progressChainBlock as Function1<o2.e_2, Unit>
            )
            // The progress content receives selectedOption, not sharedSelectionState, and it
            // receives pageIndex as its page count.
            ck.f_2.b(
                progressBoxModifier.i(z0.n_2()),
                null,
                false,
                ej.b_2.s(composerImpl, -858926489, ProgressBoxContent(selectedOption, pagerState, pageIndex, 0)),
                composerImpl,
                3072,
                6
            )

            val bottomAnchor = ScreenConstants.pagerAlignment
            composerImpl.c0(1157296644)
            val anchorChanged = composerImpl.e(startRef)
            val anchorValue = composerImpl.G()
            // Only startRef is checked, because it is the only input BottomAnchorConstraint
            // captures besides the constant index 0.
            val anchorBlock = if (
                anchorChanged ||
                anchorValue === empty
            ) {
                val newAnchor = BottomAnchorConstraint(
                    startRef,
                    0
                )
                composerImpl.n0(newAnchor)
                newAnchor
            } else {
                anchorValue
            }
            composerImpl.s(false)
            val containerColor = ColorPalette.primaryColor
            val continueModifier = wg.a_2.o(
                a0.l1_2.h(o2.p_2.a(modifierRoot, barRef, anchorBlock as Function1<o2.e_2, Unit>)),
                containerColor
            )
            // pageIndex is the first argument here and is also the page count given to
            // ProgressBoxContent.
            e0.u_2.a(
                pageIndex,
                continueModifier,
                pagerState,
                null,
                null,
                0,
                0.0f,
                bottomAnchor,
                null,
                false,
                false,
                null,
                null,
                ej.b_2.s(composerImpl, -101873422, n0.v_2(2, fragment, screens, pageAction)),
                composerImpl,
                12582912,
                3072,
                8056
            )
        }
    }
}
