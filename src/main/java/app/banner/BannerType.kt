/*
 * Declaration order is the priority: PopupManager sorts by ordinal, so ReservationChanged (0)
 * outranks Manufacturer (9), and moving a constant changes which banner wins.
 */
package app.banner

/**
 * The kinds of banner and popup the main screen shows, highest priority first: changes to the
 * user's orders, then the active-order banner, the prompts, and the promotions.
 */
enum class BannerType {
    ReservationChanged,
    ReservationsChanged,
    CollectionTimeChangedSingle,
    CollectionTimesChanged,
    ActiveOrderBannerAndPopup,
    ConfirmEmail,
    VoucherBannerAndPopup,
    FavoriteForSale,
    ManufacturerNewItems,
    Manufacturer,
}
