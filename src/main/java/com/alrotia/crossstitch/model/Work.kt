/*
 * Holds one stitching work as a record mapped to Firebase, with the grid, lock, paint and error
 * states stored as encoded text. Properties excluded from the database turn those strings into
 * arrays when read and encode arrays back into the strings when assigned. Progress and remaining
 * counts come from the decoded grid together with width and height, so the sizes must be set
 * first.
 */
package com.alrotia.crossstitch.model

import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties
import app.db.toBooleanArray
import app.db.toByteArray
import s2.decodeToBytes
import s2.encodeToText
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@IgnoreExtraProperties
data class Work(
    var wid: Int? = null,
    var picPath: String = "", //源文件的原始路径。格式为：file:///android_asset/xxxx.png 或 gs://xxxx.png（firebase上的storage路径）或 file://xxxx.png（local文件路径）。
    var knittingPath: String? = null,
    var data: String? = null, //网格数据
    var errorData: String? = null, //错误数据
    var lockData: String? = null, //网格数据
    var paintData: String? = null, //网格数据
    var finished: Boolean = false, //是否完成
    var createTime: Long = 0L,
    var modifyTime: Long = 0L,
    var width: Int = 0,
    var height: Int = 0,
    var colorCount: Int = 0, //颜色数量
    var pattern: Int = 0,
    var shared: Boolean = false,
    var networkSrcPic: String? = null,
    var sharedVideo: Boolean = false,
    var autoPan: Int = 0,
    var initLuckyPoints: Int = 0,
    var drawLuckyPoints: Int = 0,
    var collectCards: Int = 0,
    var paintings: Int = 0,
) {
    @get:Exclude
    @set:Exclude
    var booleanArrayData: BooleanArray?
        get() = data?.let { encoded -> encoded.decodeToBytes().toBooleanArray().let { decoded ->
            val lenExpected = width * height
            // The result always has width * height cells: a 4x3 grid expects 12, so a longer array
            // is cut to 12 and a shorter one is padded with false.
            if (decoded.size == lenExpected) decoded else decoded.copyOf(lenExpected)
        } }
        set(v) {
            // Assigning null leaves the stored string as it was; it does not clear it.
            v?.let { data = v.toByteArray().encodeToText() }
        }
    
    /**
     * Unlike booleanArrayData, the lock and paint arrays keep whatever length decoding gives.
     */
    @get:Exclude
    @set:Exclude
    var booleanArrayLockData: BooleanArray?
        get() = lockData?.decodeToBytes()?.toBooleanArray()
        set(v) {
            v?.let { lockData = v.toByteArray().encodeToText() }
        }
    
    @get:Exclude
    @set:Exclude
    var booleanArrayPaintData: BooleanArray?
        get() = paintData?.decodeToBytes()?.toBooleanArray()
        set(v) {
            v?.let { paintData = v.toByteArray().encodeToText() }
        }
    
    // errorData 以 gzip 压缩后的字节编码保存
    @get:Exclude
    @set:Exclude
    var byteArrayErrorData: ByteArray?
        get() = errorData?.decodeToBytes()?.let { bytes ->
            GZIPInputStream(ByteArrayInputStream(bytes)).readBytes()
        }
        set(v) {
            v?.let {
                val stream = ByteArrayOutputStream()
                val gzipStream: OutputStream = GZIPOutputStream(stream)
                gzipStream.write(v)
                // The stream must be closed before the buffer is read, because closing writes the
                // rest of the gzip data that the getter's GZIPInputStream needs.
                gzipStream.close()
                errorData = stream.toByteArray().encodeToText()
            }
        }


    /** 该function用于统计错误坐标的数量，我们通过统计错误坐标对应的数据不为-1的数量来实现。
     * @param errorInfo 为错误坐标。
     * @return 返回errorInfo数组中，数据不为-1的数量。
     */
    @Exclude
    fun getErrorNum(errorInfo: ByteArray?): Int {
        var result= 0
        // A null array gives 0, and every byte other than -1 counts as one error.
        errorInfo?.forEach { value ->
            if (value != (-1).toByte()) {
                result++
            }
        }
        return result
    }
    
    @Exclude
    fun getRemainNum(gridsIndex: BooleanArray?): Int {
        // The count starts from all cells and drops by one for each true entry, so a null array
        // means nothing is filled.
        var result= width * height
        gridsIndex?.forEach { filled ->
            if (filled) {
                result--
            }
        }
        return result
    }
    
    fun firebaseSrcPath() = picPath.substring(5)
    
    @get:Exclude
    val picName: String get() = picPath.lastIndexOf(File.separatorChar).let { index ->
        if (index < 0) picPath else picPath.substring(index + 1)
    }
    
    /**
     * On a 10x10 grid with 70 cells remaining, this gives (100 - 70) * 100 / 100 = 30, an integer
     * percentage rounded down.
     */
    @get:Exclude
    val progress get() = (width * height).let { total ->
        (total - getRemainNum(booleanArrayData)) * 100 / total
    }
    
    @get:Exclude
    val relativePicPath: String get() = if (picPath.startsWith("file:///android_asset/", ignoreCase = true)) {
        picPath.substring("file:///android_asset/".length)
    } else picPath

    fun useFirebaseSrcPath() = picPath.startsWith("gs://", ignoreCase = true)
    
    fun useLocalSrcPath() = picPath.startsWith("file://", ignoreCase = true)
            && !picPath.startsWith("file:///android_asset/", ignoreCase = true)

    /**
     * Built from createTime alone, so works with equal createTime share a key.
     */
    fun uuidOnFirebase() = "wid_${createTime}"


    fun finishedAndFileReady(): Boolean {
        return finished && knittingPath != null
    }
}
