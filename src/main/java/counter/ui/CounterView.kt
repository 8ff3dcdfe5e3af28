package counter.ui

/**
 * Joins the counter-response and sign-info callbacks into one view contract and adds no members.
 */
interface CounterView : CounterResponseView, SignInfoView {
}
