package com.alrotia.crossstitch.model

//图片
data class Picture(
    var id: Int = 0,
    var src: String,//图案地址
    var width: Int = 0,
    var height: Int = 0,
    var gid: Int = 0,
    var orderNo: Int = 0,
    var workPath:String?=null //作品地址
){
    /**
     * The form Java callers use for Kotlin's default arguments: each bit set in [mask] leaves that
     * argument (bit 0 = id ... bit 6 = workPath) at its default.
     */
    constructor(id: Int, src: String, width: Int, height: Int, gid: Int, orderNo: Int, workPath: String?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) 0 else id, src, if (mask and 4 != 0) 0 else width, if (mask and 8 != 0) 0 else height,
        if (mask and 16 != 0) 0 else gid, if (mask and 32 != 0) 0 else orderNo, if (mask and 64 != 0) null else workPath)

    fun getAbsoluteSrcPath():String{
        if(src.startsWith("file:///android_asset/",true)
            || src.startsWith("gs://",true)
            || src.startsWith("https://",true))
            return src
        return "file:///android_asset/$src"
    }
};
