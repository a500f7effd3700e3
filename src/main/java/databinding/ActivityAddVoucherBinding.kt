package databinding

/** The add-voucher screen's views (StateViewBinding variant 0): one thing under the name its callers import. */
typealias ActivityAddVoucherBinding = app.binding.StateViewBinding
