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
    fun getAbsoluteSrcPath():String{
        if(src.startsWith("file:///android_asset/",true)
            || src.startsWith("gs://",true)
            || src.startsWith("https://",true))
            return src
        return "file:///android_asset/$src"
    }
};
