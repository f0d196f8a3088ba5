/*
 * Holds a plugin as named text entries, built from a zip file or from the gzipped bytes that
 * toByteArray writes and fromByteArray reads. On construction it parses plugin.info, if present,
 * which drives compareTo and the load message. load registers non-JSON entries with
 * ObjectProviders and then loads each JSON entry as a PluginFileDef, and remove undoes these in
 * reverse order.
 */
package com.teltavel.rsmc.plugins

import com.google.gson.Gson
import com.teltavel.rsmc.plugins.json.PluginFileDef
import com.teltavel.rsmc.script.provider.ObjectProviders
import org.apache.commons.io.IOUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.nio.charset.Charset
import java.util.Collections
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

data class RSMCPlugin(val name: String, private val entries: Collection<PluginEntry>) : Comparable<RSMCPlugin> {
	private val pluginInfo = getByName("plugin.info", PluginInfo::class.java)
	fun toByteArray(): ByteArray {
		val byteStream = ByteArrayOutputStream()
		// Layout is a UTF name and an int entry count, then for each entry a UTF file name and
		// length-prefixed UTF-8 content, all gzipped. fromByteArray reads the same order.
		DataOutputStream(GZIPOutputStream(byteStream)).use { stream ->
			stream.writeUTF(name)
			stream.writeInt(size)

			for (entry in entries) {
				stream.writeUTF(entry.fileName)
				// Raw bytes with an int length avoid writeUTF's 65535-byte limit for content,
				// though file names still have that limit.
				entry.content.toByteArray(Charsets.UTF_8).let { stream.writeInt(it.size); stream.write(it) }
			}
		}
		// The use block has already closed the gzip stream, so its trailer is written before the
		// bytes are taken.
		return byteStream.toByteArray()
	}

	// Plugins that others depend on sort first; plugins without info sort last.
	override fun compareTo(other: RSMCPlugin): Int {
		if (pluginInfo != null) {
			if (other.pluginInfo != null) {
				// If other lists this plugin as a dependency, this sorts first with -1. Unrelated
				// plugins compare equal, so only direct pairs are ordered.
				if (other.pluginInfo.dependencies.contains(pluginInfo.name)) {
					return -1
				} else if (pluginInfo.dependencies.contains(other.pluginInfo.name)) {
					return 1
				}

				return 0
			}
			return -1
		}
		return if (other.pluginInfo == null) 0 else 1
	}

	fun isEmpty() = entries.isEmpty()

	val size: Int
		get() = entries.size

	val scripts: List<PluginEntry>
		get() = entries.filter {
			// Every non-JSON entry counts, including file names without a dot, whose type is null.
			it.type != "json"
		}

	private fun <T> getJsons(c: Class<T>): Collection<T> {
		val gson = Gson()

		return entries.filter {
			it.type == "json"
		}.map {
			gson.fromJson(it.content, c)
		}
	}

	private fun <T> getByName(name: String, c: Class<T>): T? {
		val entry = entries.firstOrNull {
			it.fileName == name
		}
		if (entry != null) {
			return Gson().fromJson(entry.content, c)
		}
		return null

	}

	fun load() {
		println("loading plugin ${pluginInfo?.name ?: this.name}")
		scripts.forEach {
			ObjectProviders.addSource(it)
		}

		getJsons(PluginFileDef::class.java).forEach {
			it.load()
		}
	}

	fun remove() {
		getJsons(PluginFileDef::class.java).forEach {
			it.remove()
		}

		scripts.forEach {
			ObjectProviders.removeSource(it)
		}
	}


	companion object {
		fun fromByteArray(bytes: ByteArray): RSMCPlugin {
			val stream = DataInputStream(GZIPInputStream(ByteArrayInputStream(bytes)))
			stream.use {
				val name = it.readUTF()
				val size = it.readInt()


				val entries = ArrayList<PluginEntry>()
				for (i in 0 until  size) {
					val fileName = it.readUTF()
					// readFully reads exactly the prefixed byte count or throws at end of stream.
					val contents = String(ByteArray(it.readInt()).also { bytes -> it.readFully(bytes) }, Charsets.UTF_8)
					entries.add(
						PluginEntry(
							fileName,
							contents
						)
					)
				}

				return RSMCPlugin(
					name,
					entries
				)
			}
		}

		fun fromFile(file: File): RSMCPlugin {
			ZipFile(file).use { zip ->
				val entries = Collections.list(zip.entries()).filterNot {
					it.isDirectory
				}.map {
					PluginEntry(
						it.name,
						getContents(it, zip)
					)
				}

				// zip.name is the path the file was opened with, and it becomes the plugin name.
				return RSMCPlugin(zip.name, entries)
			}
		}

		private fun getContents(entry: ZipEntry, zip: ZipFile): String {
			zip.getInputStream(entry).use {
				// Decoded with the platform default charset, unlike the UTF-8 used by the byte
				// form.
				return IOUtils.toString(it, Charset.defaultCharset())
			}
		}
	}
}
