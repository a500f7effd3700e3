package app.ui

class SuccessCallback(val type: Int, val callback: (Any?) -> Unit) : pj.c_2, vh.e_2
{
    // Every type, including unknown ones, forwards the result unchanged.
    override fun onSuccess(result: Any?) {
        when(type){
            0-> callback(result)
            1-> callback(result)
            2-> callback(result)
            3-> callback(result)
            4-> callback(result)
            5-> callback(result)
            6-> callback(result)
            7-> callback(result)
            else-> callback(result)
        }
    }

}
