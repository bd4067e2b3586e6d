/*
 * Tests the create, list, search, edit and delete flow of five menu sections that share one screen
 * layout: beverages, savouries, pizzas, portions and cold cuts. Each section test passes its own
 * view ids, activity classes and table and column names to percorrer, which drives one fixed route
 * from the menu and checks the results in the database through linha. percorrer keeps the options
 * activity, the list activity and its ListView, and reuses them after the form activities finish.
 * One more test checks that an empty name is rejected.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static principal.rodsoftware.br.com.comandafacil.Telas.abrirMenu;
import static principal.rodsoftware.br.com.comandafacil.Telas.dialogo;
import static principal.rodsoftware.br.com.comandafacil.Telas.digitar;
import static principal.rodsoftware.br.com.comandafacil.Telas.seguir;
import static principal.rodsoftware.br.com.comandafacil.Telas.texto;
import static principal.rodsoftware.br.com.comandafacil.Telas.tocar;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import principal.rodsoftware.DAO.BebidasDAO;
import principal.rodsoftware.DAO.DBHelper;

/**
 * Cadastro do cardápio (bebidas, salgados, pizzas, porções e frios): telas de uma mesma família,
 * percorridas do menu principal por um único caminho.
 */
@RunWith(RobolectricTestRunner.class)
public class CadastroCardapioTest {

    @Test
    public void bebidasNovoListarEditarDeletar() {
        // The last two strings are the table and its name column. linha concatenates them into
        // SQL, so they must match the real schema exactly.
        percorrer(R.id.layoutMenu_Bebidas, OpcoesBebidas.class, R.id.layoutOpBebidas_Novo, R.id.layoutOpBebidas_Listar,
                CadastrarBebidas.class, new int[]{R.id.campoBebidas_Bebida, R.id.campoBebidas_Valor,
                        R.id.campoBebidas_ValorCusto, R.id.radioBebidas_Sim, R.id.radioBebidas_Nao, R.id.layoutBebidas_Salvar},
                ListarBebidas.class, new int[]{R.id.campoListaBebida_Pesq, R.id.imgListaBebida_Pesq,
                        R.id.listListaBebida_Lista, R.id.layoutOpBebida_Editar, R.id.layoutOpBebida_Deletar},
                "bebidas", "bebida");
    }

    @Test
    public void salgadosNovoListarEditarDeletar() {
        percorrer(R.id.layoutMenu_Salgados, OpcoesSalgados.class, R.id.layoutOpSalgados_Novo, R.id.layoutOpSalgados_Listar,
                CadastrarSalgados.class, new int[]{R.id.campoSalgados_Salgado, R.id.campoSalgados_Valor,
                        R.id.campoSalgados_ValorCusto, R.id.radioSalgados_Sim, R.id.radioSalgados_Nao, R.id.layoutSalgados_Salvar},
                ListarSalgados.class, new int[]{R.id.campoListaSalgado_Pesq, R.id.imgListaSalgado_Pesq,
                        R.id.listListaSalgado_Lista, R.id.layoutOpSalgado_Editar, R.id.layoutOpSalgado_Deletar},
                "salgados", "salgado");
    }

    @Test
    public void pizzasNovoListarEditarDeletar() {
        percorrer(R.id.layoutMenu_Pizza, OpcoesPizzas.class, R.id.layoutOpPizza_Novo, R.id.layoutOpPizza_Listar,
                CadastrarPizzas.class, new int[]{R.id.campoPizza_Pizza, R.id.campoPizza_Valor,
                        R.id.campoPizza_ValorCusto, R.id.radioPizza_Sim, R.id.radioPizza_Nao, R.id.layoutPizza_Salvar},
                ListarPizza.class, new int[]{R.id.campoListaPizza_Pesq, R.id.imgListaPizzas_Pesq,
                        R.id.listListaPizzas_Lista, R.id.layoutOpPizza_Editar, R.id.layoutOpPizza_Deletar},
                "pizzas", "pizza");
    }

    @Test
    public void porcoesNovoListarEditarDeletar() {
        percorrer(R.id.layoutMenu_Porcoes, OpcoesPorcoes.class, R.id.layoutOpPorcoes_Novo, R.id.layoutOpPorcoes_Listar,
                CadastrarPorcoes.class, new int[]{R.id.campoPorcao_Porcao, R.id.campoPorcao_Valor,
                        R.id.campoPorcao_ValorCusto, R.id.radioPorcao_Sim, R.id.radioPorcao_Nao, R.id.layoutPorcao_Salvar},
                ListarPorcoes.class, new int[]{R.id.campoListaPorcoes_Porcoes, R.id.imgListaPorcoes_Pesq,
                        R.id.listListaPorcoes_Lista, R.id.layoutOpPorcoes_Editar, R.id.layoutOpPorcoes_Deletar},
                "porcoes", "porcao");
    }

    @Test
    public void friosNovoListarEditarDeletar() {
        percorrer(R.id.layoutMenu_Frios, OpcoesFrios.class, R.id.layoutOpFrios_Novo, R.id.layoutOpFrios_Listar,
                CadastrarFrios.class, new int[]{R.id.campoFrios_Frios, R.id.campoFrios_Valor,
                        R.id.campoFrios_ValorCusto, R.id.radioFrios_Sim, R.id.radioFrios_Nao, R.id.layoutFrios_Salvar},
                ListarFrios.class, new int[]{R.id.campoListaFrio_Pesq, R.id.imgListaFrio_Pesq,
                        R.id.listListaFrio_Lista, R.id.layoutOpFrio_Editar, R.id.layoutOpFrio_Deletar},
                "frios", "frio");
    }

    /**
     * Value and cost are filled in, so the name is the only missing field. The form must stay
     * open, show its own toast and store nothing.
     */
    @Test
    public void nomeVazioERecusadoComAMensagemDaTela() {
        tocar(abrirMenu(), R.id.layoutMenu_Bebidas);
        tocar(seguir(OpcoesBebidas.class), R.id.layoutOpBebidas_Novo);
        CadastrarBebidas cadastro = seguir(CadastrarBebidas.class);
        digitar(cadastro, R.id.campoBebidas_Valor, "5");
        digitar(cadastro, R.id.campoBebidas_ValorCusto, "2");
        tocar(cadastro, R.id.layoutBebidas_Salvar);

        assertEquals("Preencha o nome da Bebida!", ShadowToast.getTextOfLatestToast());
        assertFalse(cadastro.isFinishing());
        assertEquals(0, new BebidasDAO(cadastro).Quantidade_Bebidas());
    }

    /**
     * Menu › Novo: salva dois itens (o segundo pelo "Sim" de cadastrar outro); Listar: busca pelo
     * nome; Editar: recarrega, troca o valor e marca "Não" (custo igual à venda); Deletar: confirma.
     * cad = nome, valor, custo, Sim, Não, Salvar; lis = busca, lupa, lista, Editar, Deletar.
     */
    private void percorrer(int bloco, Class<? extends Activity> opcoesTela, int novo, int listar,
                           Class<? extends Activity> cadastroTela, int[] cad,
                           Class<? extends Activity> listaTela, int[] lis, String tabela, String coluna) {
        tocar(abrirMenu(), bloco);
        Activity opcoes = seguir(opcoesTela);
        tocar(opcoes, novo);
        Activity cadastro = seguir(cadastroTela);
        // cad[3] is the "Yes" radio, and a new form must open with it already checked.
        assertTrue(((RadioButton) cadastro.findViewById(cad[3])).isChecked());
        // "10.5" and "4" are stored as numbers, which linha later prints as "10.5/4.0".
        salvarNovo(cadastro, cad, "Item Teste", "10.5", "4");
        // "Yes" on the saved dialog keeps the same form open, so the second item is saved from the
        // same activity instance.
        tocar(dialogo(), R.id.layoutcustomMsgSimNao_Sim);
        salvarNovo(cadastro, cad, "Outro", "6", "2");
        // "No" finishes the form, which is why the options activity kept in opcoes can still be
        // tapped for Listar.
        tocar(dialogo(), R.id.layoutcustomMsgSimNao_Nao);
        assertTrue(cadastro.isFinishing());
        // Names are looked up in uppercase because linha matches exactly and the form stored "Item
        // Teste" as "ITEM TESTE".
        assertEquals("10.5/4.0", linha(cadastro, tabela, coluna, "ITEM TESTE"));
        assertEquals("6.0/2.0", linha(cadastro, tabela, coluna, "OUTRO"));

        tocar(opcoes, listar);
        Activity lista = seguir(listaTela);
        ListView listView = lista.findViewById(lis[2]);
        // A count of 2 holds only if the table had no rows of this kind before the two saves.
        assertEquals(2, listView.getAdapter().getCount());
        // A lowercase search term must still return the one uppercase name "ITEM TESTE", so the
        // count drops from 2 to 1.
        digitar(lista, lis[0], "teste");
        tocar(lista, lis[1]);
        assertEquals(1, listView.getAdapter().getCount());
        ArrayList<View> achados = new ArrayList<>();
        // Builds the view for row 0 from the adapter and searches it for the name text, to check
        // what the row actually displays.
        listView.getAdapter().getView(0, null, listView).findViewsWithText(achados, "ITEM TESTE", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, achados.size());

        // Tapping a row opens the options dialog, and lis[3] picks Editar from it.
        Telas.tocarLinha(listView, 0);
        tocar(dialogo(), lis[3]);
        Activity edicao = seguir(cadastroTela);
        assertEquals("ITEM TESTE", texto(edicao, cad[0]));
        assertEquals("10.5", texto(edicao, cad[1]));
        // The stored cost of 4 comes back through a double, so the field shows "4.0".
        assertEquals("4.0", texto(edicao, cad[2]));
        assertTrue(((RadioButton) edicao.findViewById(cad[3])).isChecked());
        digitar(edicao, cad[1], "12");
        // cad[4] is the "No" radio. Choosing it unchecks "Yes" and disables the cost field.
        tocar(edicao, cad[4]);
        assertFalse(((RadioButton) edicao.findViewById(cad[3])).isChecked());
        assertFalse(edicao.findViewById(cad[2]).isEnabled());
        tocar(edicao, cad[5]);
        assertEquals("Editado com sucesso!", ShadowToast.getTextOfLatestToast());
        assertTrue(edicao.isFinishing());
        // With "No" selected, the saved cost follows the value, so 12 gives "12.0/12.0" even
        // though the disabled field still held 4.0.
        assertEquals("12.0/12.0", linha(edicao, tabela, coluna, "ITEM TESTE"));

        // listView still holds the filtered result from the search, so row 0 is the edited item.
        // Delete asks for a second confirmation.
        Telas.tocarLinha(listView, 0);
        tocar(dialogo(), lis[4]);
        tocar(dialogo(), R.id.layoutcustomMsgSimNao_Sim);
        // Only the chosen row is removed: OUTRO is still in the table. The adapter is empty
        // because the list still shows only the "teste" filter.
        assertNull(linha(lista, tabela, coluna, "ITEM TESTE"));
        assertEquals("6.0/2.0", linha(lista, tabela, coluna, "OUTRO"));
        assertEquals(0, listView.getAdapter().getCount());
    }

    /**
     * Fills name, value and cost and saves. Every successful save opens a Yes/No dialog titled
     * "Salvo com sucesso!", and the caller has to answer it.
     */
    private static void salvarNovo(Activity cadastro, int[] cad, String nome, String valor, String custo) {
        digitar(cadastro, cad[0], nome);
        digitar(cadastro, cad[1], valor);
        digitar(cadastro, cad[2], custo);
        tocar(cadastro, cad[5]);
        assertEquals("Salvo com sucesso!", texto(dialogo(), R.id.customMsgSimNao_Titulo));
    }

    /** "valor/valor_custo" do item gravado com esse nome, ou null se não houver. */
    private static String linha(Activity tela, String tabela, String coluna, String nome) {
        // Opens its own DBHelper on each call. The cursor is closed by try-with-resources before
        // the finally block closes the database.
        SQLiteDatabase db = new DBHelper(tela).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT valor, valor_custo FROM " + tabela + " WHERE " + coluna + " = ?",
                new String[]{nome})) {
            // getDouble turns the stored values into doubles before string concatenation, so 12
            // becomes "12.0" and a missing row gives null.
            return c.moveToFirst() ? c.getDouble(0) + "/" + c.getDouble(1) : null;
        } finally {
            db.close();
        }
    }
}
