package extensions

/** This url as the opening tag of an html link, e.g. "<a href='https://…'>". */
fun String.toLinkOpenTag(): String = ViewExtensions.htmlLinkStart(this)
