/*
 * Encodes every .png under ./run/rsmc/icons, including subfolders, as Base64 and writes the
 * results to base64.json in that folder as pretty-printed JSON keyed by file name.
 */
package com.teltavel.rsmc.magic.spell

import com.google.gson.GsonBuilder
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.util.TreeMap
import javax.xml.bind.DatatypeConverter
import org.apache.commons.io.FileUtils

fun main(args: Array<String>) {
    val dir = File("./run/rsmc/icons")

    val files =  FileUtils.listFiles(dir, arrayOf("png"), true) ?: return

    val data = TreeMap<String, String>()

    for (file in files) {
        val bytes = FileInputStream(file).use { it.readBytes() }
        val base64 = DatatypeConverter.printBase64Binary(bytes)

        // Same-named files in different subfolders share one key, so the one iterated last wins,
        // and the TreeMap keeps the JSON keys sorted.
        data[file.nameWithoutExtension] = base64
    }

    FileWriter(File("./run/rsmc/icons/base64.json")).use {
        GsonBuilder().setPrettyPrinting().create().toJson(data, it)
    }
}
