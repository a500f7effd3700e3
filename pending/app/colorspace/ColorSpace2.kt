package app.colorspace

/**
 * Base type of a color space, identified by its name, color model and id.
 */
abstract class ColorSpace2 {
    /**
     * Name of this color space.
     */
    val name: String

    /** The color model of this color space  */
    val model: Long

    /**
     * Identifier of this color space, between -1 and 63.
     */
    val mId: Int

    /**
     * @param name The name of the color space. Cannot be empty.
     * @param model The color model of the color space
     * @param id An identifier between -1 and 63.
     */
    constructor(
        name: String,
        model: Long, id: Int
    ) {
        // An empty name is rejected here; null is already excluded by the non-null String type,
        // though the message still mentions it.
        if (name.isEmpty()) {
            throw IllegalArgumentException(
                "The name of a color space cannot be null and must contain " +
                        "at least 1 character"
            )
        }
        // The range is inclusive, giving 65 accepted ids: -1 and 63 pass, -2 and 64 throw.
        if (id < -1 || id > 63) {
            throw IllegalArgumentException("The id must be between -1 and 63")
        }
        this.name = name
        this.model = model
        mId = id
    }

    /**
     * Returns the minimum valid value for the specified component of this
     * color space.
     *
     * @param component The index of the component to query.
     */
    abstract fun getMinValue(component: Int): Float

    /**
     * Returns the maximum valid value for the specified component of this
     * color space.
     *
     * @param component The index of the component to query.
     */
    abstract fun getMaxValue(component: Int): Float

    /**
     * Indicates whether this color space is the sRGB color space or
     * equivalent to it. Returns false unless overridden.
     */
    open fun isSrgb(): Boolean {
        return false
    }

    /**
     * Compares this color space to the specified object. The result is true if the
     * specified object is a color space of the same class with the same
     * identifier, name and model.
     *
     * @param o The object to compare this color space with.
     *
     * @return True if the specified object is equal to this color space.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Runtime classes are compared rather than an instance check, so instances of different
        // subclasses are never equal and equals stays symmetric.
        if (o == null || javaClass != o.javaClass) return false
        val that = o as ColorSpace2
        // A differing id returns false before the name and model are compared.
        return if (mId != that.mId) false
        else name == that.name && ColorModel.modelEquals(model, that.model)
    }

    /**
     * Returns a hash code for this color space.
     */
    override fun hashCode(): Int {
        // Built from the same three fields that equals compares, using the usual multiplier of 31.
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + mId
        return result
    }

    /**
     * Returns a string representation of the object in the form
     * `name (id=id, model=model)`.
     */
    final override fun toString(): String {
        return "$name (id=$mId, model=${ColorModel.modelToString(model)})"
    }

    /**
     * Converts three components of this color space into a packed value.
     */
    abstract fun toPackedValue(
        component0: Float, component1: Float,
        component2: Float
    ): Long

    /**
     * Returns the luminance of the specified color.
     *
     * @param component0 Value of the first component in this color space's color model
     * @param component1 Value of the second component in this color space's color model
     * @param component2 Value of the third component in this color space's color model
     */
    abstract fun computeLuminance(
        component0: Float, component1: Float,
        component2: Float
    ): Float

    /**
     * Converts four components into a packed color in the given color space.
     */
    abstract fun toColor(
        component0: Float, component1: Float,
        component2: Float, component3: Float,
        colorSpace: ColorSpace2
    ): Long
}
