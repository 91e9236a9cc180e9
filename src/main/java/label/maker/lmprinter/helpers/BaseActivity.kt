/*
 * Open AppCompatActivity subclass that adds no behaviour of its own.
 */
package label.maker.lmprinter.helpers

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
